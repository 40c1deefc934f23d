/*
 * Presenter contract taking a user name and two password strings to submit, or a cancel request.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface AccountPresenter extends IBasePresenter {

    void cancel();

    void submitAccount(String userName, String pwd, String pwd_r);
}

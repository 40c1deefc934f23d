/*
 * Presenter contract with one login call taking a code, name and password.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface LoginPresenter extends IBasePresenter {

    void login(String code, String mName,String mPwd);
}

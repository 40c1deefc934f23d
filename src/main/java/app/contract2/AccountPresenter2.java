/*
 * Presenter contract that takes a username and password pair and, separately, loads the account.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface AccountPresenter2 extends IBasePresenter {
    void setAccount(String username, String password);

    void loadAccount();
}

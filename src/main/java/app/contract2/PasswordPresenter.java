/*
 * Presenter contract that checks a password string and sets a new one.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PasswordPresenter extends IBasePresenter {
    boolean checkPassword(String str);

    void setNewPassword(String str);
}

/*
 * Presenter contract that changes a password given the old and the new value.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PasswordPresenter extends IBasePresenter {
    void modifyPassword(String oldPassword, String newPassword);
}

/*
 * Presenter contract with a boolean password check and a separate verifyPassword action that
 * returns nothing.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PasswordCheckPresenter extends IBasePresenter {
    boolean isPasswordValid(String password);

    void verifyPassword(String password);
}

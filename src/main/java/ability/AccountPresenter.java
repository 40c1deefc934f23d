/*
 * Presenter contract that starts slider verification and commits a new password together with a
 * verification code.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface AccountPresenter extends IBasePresenter {
    void startSliderVerification();

    void commitPasswordWithValidCode(String validCode, String password);
}

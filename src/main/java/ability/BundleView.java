/*
 * View callbacks for the password and encryption screens: a verification result with its access
 * token, navigation to set, modify or forget password screens with Bundle arguments, password
 * errors and a running indicator.
 */
package ability;

import android.os.Bundle;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface BundleView extends IBaseView {
    void onVerifyPasswordResult(boolean valid, String accessToken);

    void onUpdateFlagCleared();

    void gotoSetPassword(Bundle args);

    void setEncryptionEnabled(boolean enabled);

    void gotoModifyPassword(Bundle args);

    void gotoForgetPassword(Bundle args);

    void gotoValidCode(String validCodeType);

    void showPasswordError(String message);

    void setOperationRunning(boolean running);
}

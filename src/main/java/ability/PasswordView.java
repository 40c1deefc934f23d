/*
 * View contract that shows a password state as two booleans, or a tip.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface PasswordView extends IBaseView {
    void showPasswordState(boolean isSuccessful, boolean isEnabled);
    void showPasswordTip(String tip);
}

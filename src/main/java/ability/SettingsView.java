/*
 * View contract for password settings: success, messages, error text, a required logout and
 * resetting the verification-code input.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SettingsView extends IBaseView {
    void onPasswordModified();

    void showMessage(String message);

    void onLogoutRequired();

    void onErrorText(String errorText);

    void resetValidCodeView();
}

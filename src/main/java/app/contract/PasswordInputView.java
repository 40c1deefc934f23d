/*
 * View contract that supplies the entered account and password and shows error, success, status,
 * hint and remember state.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface PasswordInputView extends IBaseView {
    void showError();

    void showSuccess();
    void setStatus(int status);
    String getAccount();

    String getPwd();

    void setHint(String hint);
    void setRememberState(boolean state);
}

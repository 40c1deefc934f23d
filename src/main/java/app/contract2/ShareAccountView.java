/*
 * View contract that shows user, account, phone, password and status, a share count, and countdown
 * text with a seconds value.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ShareAccountView extends IBaseView {
    void showUser(String user);

    void showStatus(int status);

    void showPassword(String password);

    void showAccount(String account);

    void showPhone(String phone);

    void setShareCount(int count);

    void showCountdown(String text, int seconds);
}

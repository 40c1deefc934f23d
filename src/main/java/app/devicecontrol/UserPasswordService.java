/*
 * Declares setting an encryption password and verifying one asynchronously, both reporting through
 * a Handler, plus a synchronous user-info getter.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.user.UniUserInfo;

public interface UserPasswordService {

    void setEncryptionPassword(String userName, String newPassword, Handler handler);

    UniUserInfo getUserInfo();
    void verifyEncryptionPasswordAsync(String userName, String pwd,Handler handler);

}

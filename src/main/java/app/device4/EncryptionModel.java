package app.device4;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.user.UniUserInfo;

/**
 * The video encryption key of a device: deleting it and verifying its password for the signed-in
 * user. Results come back through the handler.
 */
public interface EncryptionModel {
    void deleteEncryptKey(String deviceSnPrefix, String deviceSnSuffix, Handler handler);

    UniUserInfo getUserInfo();

    void verifyEncryptionPasswordAsync(String userName, String deviceSN, Handler handler);
}

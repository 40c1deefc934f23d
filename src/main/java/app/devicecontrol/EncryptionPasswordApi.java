/*
 * Declares setting and verifying a device encryption password with old and new keys, answered
 * through a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

public interface EncryptionPasswordApi {

    void setEncryptionPassword(String devId, String oldSecretKey, String secretKey, Handler agent);

    void verifyEncryptionPassword(String devId, String oldSecretKey, String secretKey, Handler agent);
}

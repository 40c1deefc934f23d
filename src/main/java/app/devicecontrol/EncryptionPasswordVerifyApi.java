/*
 * Declares setting an encryption password and an async verify that takes only one key.
 */
package app.devicecontrol;

import android.os.Handler;

public interface EncryptionPasswordVerifyApi {

    void setEncryptionPassword(String devId, String oldSecretKey, String secretKey, Handler agent);

    void verifyEncryptionPasswordAsync(String devId, String secretKey, Handler agent);
}

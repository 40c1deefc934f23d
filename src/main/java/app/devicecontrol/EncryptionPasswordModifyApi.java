/*
 * Declares the same two methods with the same parameters as EncryptionPasswordApi, answered
 * through a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

public interface EncryptionPasswordModifyApi {

    void setEncryptionPassword(String devId, String oldSecretKey, String secretKey, Handler agent);

    void verifyEncryptionPassword(String devId, String oldSecretKey, String secretKey, Handler agent);
}

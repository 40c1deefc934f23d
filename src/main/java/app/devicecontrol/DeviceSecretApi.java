/*
 * Declares setting an encryption password mode and resetting an encryption password, both answered
 * through a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

public interface DeviceSecretApi {
    void setEncryptionPasswordMode(String infoId, String ownCode, boolean modeId, Handler agent);
	
	void resetEncryptionPassword(String devId, String secretKey, Handler agent);
	
}

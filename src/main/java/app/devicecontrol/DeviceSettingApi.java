/*
 * Declares a single call taking a device serial, an Integer type and a result Handler.
 */
package app.devicecontrol;

import android.os.Handler;

public interface DeviceSettingApi {
    void updateDeviceSetting(String deviceSN, Integer type, Handler resultHandler);
}

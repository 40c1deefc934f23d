/*
 * Declares storage settings for devices: channel storage chosen by serial number, storage for a
 * solar device, enable and option values with an optional delay, and reading a device's storage.
 * None returns a value; each is given an Android Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarIPCStorage;

import java.util.List;

public interface DeviceStorageService {
    void setChannelStorage(String sn, List<Integer> checkedConfigList, Handler handler);

    void updateSolarStorage(Device deviceMod, SolarIPCStorage solarIPCStorage, Handler handler);

    void setDeviceEnable(int enable, Device device, boolean needDelay, Handler addHandler);

    void setDeviceOption(int option, Device device, boolean needDelay, boolean isForMobile, Handler addHandler);

    void getDeviceStorage2(Device deviceMod,Handler handler);
}

/*
 * Contract for a source that holds a Device, exposes it, and loads its solar status into a
 * Handler.
 */
package app.device4;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.db.Device;

public interface SolarDeviceSource {

    public void setDevice(Device device);
    public void loadSolarStatus(Handler handler);

    Device getDeviceInfo();

}

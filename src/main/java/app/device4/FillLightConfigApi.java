package app.device4;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.db.Device;

/**
 * The fill light of a channel: its modes over the device SDK (local devices) or the cloud (PaaS
 * devices), and the device's online state. Results come back through the handler.
 */
public interface FillLightConfigApi {
    void queryDeviceOnline(String deviceId, LCBusinessHandler handler);

    void getFillLightModeList(Device device, int channel, LCBusinessHandler handler);

    void setPassFillLightConfig(String deviceId, int channel, int fillLightLightingType, int open_op, LCBusinessHandler handler);

    void setFillLightMode(Device device, int channel, int lightMode, int mode, LCBusinessHandler handler);

    void getPassFillLightConfig(String deviceId, int channel, LCBusinessHandler handler);
}

/*
 * A singleton that starts a new ConfigCallbacks read or DeviceConfigRequests write on each call;
 * nothing is shared between calls, so parallel requests each report to their own callback.
 */
package config;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.mobilecommon.entity.db.Device;

/** Starts the motion detection config reads and writes of a device channel. */
public class DeviceConfigManager {

    private static final DeviceConfigManager INSTANCE = new DeviceConfigManager();

    public static DeviceConfigManager getInstance() {
        return INSTANCE;
    }

    public void getMotionConfig(Device device, int channelId, ConfigCallbacks.ConfigCallback callback) {
        new ConfigCallbacks(device, channelId, callback).execute();
    }

    /**
     * The callback may be null, because the task checks it before reporting.
     */
    public void setMotionConfig(Device device, int channelId, CFG_MOTION_INFO info, DeviceConfigRequests.SetConfigCallback callback) {
        new DeviceConfigRequests(device, channelId, info, callback).execute();
    }
}

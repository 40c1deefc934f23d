package com.mm.android.mobilecommon.mm.db;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;

/**
 * Whether this phone is subscribed to a device's alarm pushes, as the device table keeps it: the
 * device's alarm flag, or the subscribe flag of a door device.
 */
public class PushManager {
    private static PushManager pushManager;

    public static synchronized PushManager instance() {
        if (pushManager == null) {
            pushManager = new PushManager();
        }
        return pushManager;
    }

    public boolean isDeviceSubscribed(int deviceId) {
        Device device = DeviceManager.instance().getDeviceByID(deviceId);
        return device != null && (device.isAlarm() || device instanceof DoorDevice && ((DoorDevice) device).getSubscribe() == 1);
    }

    /** Drops the subscription of that device from the table (both flags cleared). */
    public void delPushByDeviceId(int deviceId) {
        Device device = DeviceManager.instance().getDeviceByID(deviceId);
        if (device == null) {
            return;
        }
        device.setAlarm(false);
        if (device instanceof DoorDevice) {
            ((DoorDevice) device).setSubscribe(0);
        }
        DeviceManager.instance().updateDevice(device);
    }
}

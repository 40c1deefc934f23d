package com.cloud.buss.task;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

/**
 * Reads a device's time zone from the cloud. Its caller (the time zone page's presenter) takes only
 * its result contract; the task itself is started by nothing in the tree.
 */
public class GetDeviceTimeZoneTask {

    /** The cloud's answer code and the device with its time zone. */
    public interface GetDeviceTimeZoneListener {
        void onGetDeviceTimeZoneResult(int result, DeviceEntity device);
    }
}

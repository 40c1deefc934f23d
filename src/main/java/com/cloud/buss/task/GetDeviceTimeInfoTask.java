package com.cloud.buss.task;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

/**
 * Reads a device's time settings (summer time) from the cloud. Its caller (the time zone page's presenter) takes only
 * its result contract; the task itself is started by nothing in the tree.
 */
public class GetDeviceTimeInfoTask {

    /** The cloud's answer code and the device with its time settings. */
    public interface GetDeviceTimeInfoListener {
        void onGetDeviceTimeInfoResult(int result, DeviceEntity device);
    }
}

package com.cloud.buss.adddevice;

/**
 * Sets a device's time zone through the cloud. Its callers (the time zone page's presenter and the
 * add flow) take only its result contract; the task itself is started by nothing in the tree.
 */
public class SetDeviceTimeZoneTask {

    /** The cloud's answer code (20000: set). */
    public interface OnSetDeviceTimeZoneListener {
        void onSetDeviceTimeZoneResult(int result);
    }
}

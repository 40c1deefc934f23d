package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Carries only the device id.
 */
@Keep
public class SetCancelDeviceEnterSleepModeParam implements Serializable {
    public String deviceId;


    public SetCancelDeviceEnterSleepModeParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * A single line with a trailing \n. Id d1 gives "deviceId=d1\n", and a null id gives
     * "deviceId=null\n".
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + "}";
    }

    public SetCancelDeviceEnterSleepModeParam() {
    }
}

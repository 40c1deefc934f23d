package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetDeviceBatteryThresholdParam implements Serializable {
    public String deviceId;
    /**
     * Stays 0 after the no-argument constructor until setThreshold is called.
     */
    public int threshold;
    public String type;


    public SetDeviceBatteryThresholdParam(String deviceId, String type, int threshold) {
        this.deviceId = deviceId;
        this.type = type;
        this.threshold = threshold;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Writes three newline-terminated lines, for example deviceId=d1, type=t and threshold=20 for
     * a threshold of 20.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\ntype=" + this.type + "\nthreshold=" + this.threshold + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + ",type:" + this.type + ",threshold:" + this.threshold + "}";
    }

    public SetDeviceBatteryThresholdParam() {
    }
}

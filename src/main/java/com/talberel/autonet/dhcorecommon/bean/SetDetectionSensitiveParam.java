package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetDetectionSensitiveParam implements Serializable {
    public String channelId;
    public String deviceId;
    /**
     * Both ints default to 0 when the no-argument constructor is used and no setter is called, so
     * both renderings then show 0 rather than null.
     */
    public int sensitiveLevel;
    public int threshold;


    public SetDetectionSensitiveParam(String deviceId, String channelId, int sensitiveLevel, int threshold) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.sensitiveLevel = sensitiveLevel;
        this.threshold = threshold;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getSensitiveLevel() {
        return this.sensitiveLevel;
    }

    public int getThreshold() {
        return this.threshold;
    }

    /**
     * Emits four newline-terminated key=value lines; the ints are written in decimal, for example
     * sensitiveLevel=3 and threshold=50 for the values 3 and 50.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\nchannelId=" + this.channelId + "\nsensitiveLevel=" + this.sensitiveLevel + "\nthreshold=" + this.threshold + "\n";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSensitiveLevel(int sensitiveLevel) {
        this.sensitiveLevel = sensitiveLevel;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + ",sensitiveLevel:" + this.sensitiveLevel + ",threshold:" + this.threshold + "}";
    }

    public SetDetectionSensitiveParam() {
    }
}

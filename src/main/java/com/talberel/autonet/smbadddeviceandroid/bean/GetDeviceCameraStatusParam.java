/*
 * Carries deviceId, channelId and enableType strings, with public fields and unvalidated
 * accessors, and renders them as newline-separated key=value text or as a braced log string.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取设备摄像头状态参数.
 */
@Keep
public class GetDeviceCameraStatusParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String enableType;

    public GetDeviceCameraStatusParam(String deviceId, String channelId, String enableType) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.enableType = enableType;
    }

    public GetDeviceCameraStatusParam() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEnableType() {
        return enableType;
    }

    /**
     * Values are inserted unescaped, in constructor order, and every pair ends in a newline: A1,
     * 2, 1 gives deviceId=A1\nchannelId=2\nenableType=1\n; a null field becomes the text null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\nchannelId=" + this.channelId + "\nenableType=" + this.enableType + "\n";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnableType(String enableType) {
        this.enableType = enableType;
    }

    /**
     * Keys and values are unquoted.
     */
    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + ",enableType:" + this.enableType + "}";
    }
}

/*
 * Holds a device id, a channel id, an enable type and an enable value, all strings, in a mutable,
 * serializable bean kept by @Keep. Two renderings give the four fields in constructor order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetDeviceCameraStatusParam implements Serializable {

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getEnableType() {
        return enableType;
    }

    public void setEnableType(String enableType) {
        this.enableType = enableType;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String deviceId;
    public String channelId;
    public String enableType;
    public String enable;

    /**
     * enableType and enable are adjacent String parameters, so swapping them compiles without
     * error.
     */
    public SetDeviceCameraStatusParam(String deviceId, String channelId, String enableType, String enable) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.enableType = enableType;
        this.enable = enable;
    }


    /**
     * Leaves all four fields null.
     */
    public SetDeviceCameraStatusParam() {

    }
    /**
     * Example: d1, 2, t and 1 give deviceId=d1, channelId=2, enableType=t and enable=1 on four
     * newline-terminated lines.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n" +
                "enableType=" + enableType + "\n" +
                "enable=" + enable + "\n";
    }

    /**
     * The last field gets no trailing comma, e.g. {deviceId:d1,channelId:2,enableType:t,enable:1}.
     */
    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId + "," +
                "channelId:" + channelId + "," +
                "enableType:" + enableType + "," +
                "enable:" + enable + "" +
                "}";
    }



}

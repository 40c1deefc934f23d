/*
 * Carries the channel and device IDs of a request to return a pan-tilt-zoom head to its reset
 * position. It has getters, setters and two text forms built from just those two fields.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 控制云台位置复位
 */
@Keep
public class ControlResetPTZParam implements Serializable {

    /**
     * 通道ID
     */
    public String channelId;
    /**
     * 设备ID
     */
    public String deviceId;


    /**
     * The argument order is channelId first, then deviceId, unlike the device-first order of the
     * other request beans here, so swapping them compiles silently.
     */
    public ControlResetPTZParam(String channelId,
                            String deviceId) {
        this.channelId = channelId;
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Writes a channelId= line and then a deviceId= line, each ended by a newline; for example c1
     * and d1 give channelId=c1 followed by deviceId=d1.
     */
    public String getUrlEncodedParam() {
        String encodedParam;
        StringBuilder builder = new StringBuilder();
        builder.append("channelId=").append(this.channelId).append("\n");
        builder.append("deviceId=").append(this.deviceId).append("\n");
        encodedParam = builder.toString();
        return encodedParam;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        return "{" + "channelId:" + this.channelId +
                "," + "deviceId:" + this.deviceId +
                "}";
    }

    public ControlResetPTZParam() {

    }
}

/*
 * Holds a device id and a channel id for a door-open request and renders them as two key=value
 * lines or as one brace-wrapped string.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class VtoOpenDoorParam implements Serializable {

    public String deviceId;
    public String channelId;

    public VtoOpenDoorParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Writes deviceId first and channelId second, each with a trailing newline, such as
     * "deviceId=D1\nchannelId=0\n"; unset values print as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append("deviceId=").append(this.deviceId).append("\n");
        paramStringBuilder.append("channelId=").append(this.channelId).append("\n");
        return paramStringBuilder.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + "}";
    }

    public VtoOpenDoorParam() {
    }
}

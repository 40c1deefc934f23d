/*
 * Names the device and channel whose time plan is queried. toString prints them as
 * {deviceId:...,channelId:...}, and getUrlEncodedParam prints two newline-ended name=value lines.
 * The empty constructor leaves both fields null, and either text form then prints null.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NvrTimePlanQueryParam implements Serializable {
    public String deviceId;
    public String channelId;

    public NvrTimePlanQueryParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public NvrTimePlanQueryParam() {
    }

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

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId
                + ",channelId:" + this.channelId
                + "}";
    }

    /**
     * The output always ends with a newline, e.g. deviceId=d1 and channelId=2 as two lines.
     */
    public String getUrlEncodedParam() {
        StringBuffer roleSB = new StringBuffer();
        roleSB.append("deviceId=").append(deviceId).append("\n");
        roleSB.append("channelId=").append(channelId).append("\n");

        return roleSB.toString();
    }
}

/*
 * Holds a device id and a channel id and renders them as "deviceId=" and "channelId=" lines
 * through getUrlEncodedParam, or as "{deviceId:...,channelId:...}" through toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ChannelSirenQueryParam implements Serializable {
    /** 设备  ID */
    public String deviceId;
    public String channelId;

    /**
     * Both arguments are stored exactly as given, with no null or format check.
     */
    public ChannelSirenQueryParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public ChannelSirenQueryParam() {}

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The device line comes before the channel line and each ends in "\n", so ids "d1" and "c2"
     * give "deviceId=d1\nchannelId=c2\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder buffer = new StringBuilder();

        buffer.append("deviceId=").append(deviceId).append("\n");
        buffer.append("channelId=").append(channelId).append("\n");
        return buffer.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("{");
        sb.append("deviceId:").append(deviceId);
        sb.append(",channelId:").append(channelId);
        sb.append("}");
      return sb.toString();
    }

}

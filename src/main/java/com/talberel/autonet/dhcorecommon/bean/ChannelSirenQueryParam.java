/*
 * Request parameters naming a device and one of its channels, with getUrlEncodedParam and toString
 * giving two text forms of the same two fields.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 查询警灯信息
 *
 */
@Keep
public class ChannelSirenQueryParam implements Serializable {
    public String channelId;
    public String deviceId;

    public ChannelSirenQueryParam(String channelId, String deviceId) {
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
     * Emits one key=value line per field in a fixed order, each ended by a newline, with the
     * values inserted unchanged. Channel "1" and device "d" yield channelId=1\ndeviceId=d\n, and
     * an unset field appears as null.
     */
    public String getUrlEncodedParam() {
        return "channelId=" + channelId + "\ndeviceId=" + deviceId + "\n";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        return "{channelId:" + this.channelId + ",deviceId:" + this.deviceId + "}";
    }

    public ChannelSirenQueryParam() {
    }
}

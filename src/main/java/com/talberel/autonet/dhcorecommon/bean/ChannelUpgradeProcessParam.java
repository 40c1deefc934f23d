/*
 * Request parameters for polling a channel's upgrade progress, identified by device id and channel
 * serial. It has the same two-field shape as the upgrade request, without the package URL.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 查询通道升级进度
 *
 */
@Keep
public class ChannelUpgradeProcessParam implements Serializable {
    public String deviceId;
    public String channelSn;

    public ChannelUpgradeProcessParam(String deviceId, String channelSn) {
        this.deviceId = deviceId;
        this.channelSn = channelSn;
    }

    public String getChannelSn() {
        return channelSn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Yields deviceId=<id>\nchannelSn=<sn>\n, with the values concatenated as they stand and null
     * for an unset field.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\nchannelSn=" + channelSn + "\n";
    }

    public void setChannelSn(String channelSn) {
        this.channelSn = channelSn;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelSn:" + this.channelSn + "}";
    }

    public ChannelUpgradeProcessParam() {
    }
}

/*
 * Holds a device id and a channel serial and renders them as "deviceId=" and "channelSn=" lines
 * through getUrlEncodedParam, or as "{deviceId:...,channelSn:...}" through toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ChannelUpgradeProcessParam implements Serializable {
    /** 设备ID */
    public String deviceId;
    /** 通道SN */
    public String channelSn;

    /**
     * Both values are stored as given; the empty constructor leaves them null until they are set.
     */
    public ChannelUpgradeProcessParam(String deviceId, String channelSn) {
        this.deviceId = deviceId;
        this.channelSn = channelSn;
    }

    public ChannelUpgradeProcessParam() {}

    public String getChannelSn() {
        return channelSn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The device line comes first and each line ends in "\n", so "d1" and "s1" give
     * "deviceId=d1\nchannelSn=s1\n"; unset fields print as "null".
     */
    public String getUrlEncodedParam() {
        StringBuilder buffer = new StringBuilder();

        buffer.append("deviceId=").append(deviceId).append("\n");
        buffer.append("channelSn=").append(channelSn).append("\n");
        return buffer.toString();
    }

    public void setChannelSn(String channelSn) {
        this.channelSn = channelSn;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("{");
        sb.append("deviceId:").append(deviceId);
        sb.append(",channelSn:").append(channelSn);
        sb.append("}");
      return sb.toString();
    }

}

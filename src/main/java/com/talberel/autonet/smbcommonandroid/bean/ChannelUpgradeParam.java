/*
 * Holds a device id, a channel serial and a package URL, all strings. It renders them either as
 * newline-separated key=value lines through getUrlEncodedParam or as a brace-wrapped summary
 * through toString, both in the order deviceId, channelSn, packageUrl.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ChannelUpgradeParam implements Serializable {
    /** 设备  ID */
    public String deviceId;
    /** 通道  SN */
    public String channelSn;
    /** 包URL */
    public String packageUrl;

    /**
     * All three values are stored as given; the empty constructor leaves each one null until its
     * setter runs.
     */
    public ChannelUpgradeParam(String deviceId, String channelSn, String packageUrl) {
        this.deviceId = deviceId;
        this.channelSn = channelSn;
        this.packageUrl = packageUrl;
    }

    public ChannelUpgradeParam() {}

    public String getChannelSn() {
        return channelSn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    /**
     * Each line ends in "\n", the last included, so with the URL unset the result is
     * "deviceId=d1\nchannelSn=s1\npackageUrl=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder buffer = new StringBuilder();

        buffer.append("deviceId=").append(deviceId).append("\n");
        buffer.append("channelSn=").append(channelSn).append("\n");
        buffer.append("packageUrl=").append(packageUrl).append("\n");
        return buffer.toString();
    }

    public void setChannelSn(String channelSn) {
        this.channelSn = channelSn;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    @Override
    public String toString() {
      // For the same values this prints "{deviceId:d1,channelSn:s1,packageUrl:null}".
      StringBuilder sb = new StringBuilder();
      sb.append("{");
        sb.append("deviceId:").append(deviceId);
        sb.append(",channelSn:").append(channelSn);
        sb.append(",packageUrl:").append(packageUrl);
        sb.append("}");
      return sb.toString();
    }

}

/*
 * Request parameters for pushing an upgrade package to a device channel: the device id, a channel
 * serial and the package URL. They are rendered either as newline-separated key=value lines or as
 * a brace-wrapped toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 下发升级包
 *
 */
@Keep
public class ChannelUpgradeParam implements Serializable {
    public String deviceId;
    public String channelSn;
    public String packageUrl;

    public ChannelUpgradeParam(String deviceId, String channelSn, String packageUrl) {
        this.deviceId = deviceId;
        this.channelSn = channelSn;
        this.packageUrl = packageUrl;
    }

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
     * Values are concatenated as given, in the order deviceId, channelSn, packageUrl, with each
     * line ended by a newline. An unset field shows as null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\nchannelSn=" + channelSn + "\npackageUrl=" + packageUrl + "\n";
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

    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelSn:" + this.channelSn + ",packageUrl:" + this.packageUrl + "}";
    }

    public ChannelUpgradeParam() {
    }
}

/*
 * Carries a deviceId and channelId pair and turns it into newline-separated key=value text or a
 * braced log string; both fields are public and set without checks.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取设备视频翻转状态参数.
 */
@Keep
public class GetFrameReverseStatusParam implements Serializable {
    public String deviceId;
    public String channelId;

    public GetFrameReverseStatusParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public GetFrameReverseStatusParam() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * deviceId always comes first: D1 and 3 give deviceId=D1\nchannelId=3\n, with a newline after
     * the last pair too.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\nchannelId=" + this.channelId + "\n";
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
}

/*
 * Holds a device id and a channel id that identify the channel an upgrade-info query is about. It
 * renders them as key=value lines or brace form.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetChannelUpgradeInfoParam implements Serializable {
    public String deviceId;

    public String channelId;

    public GetChannelUpgradeInfoParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Emits deviceId then channelId, one newline-terminated key=value line each; device D1 with
     * channel 2 gives deviceId=D1\nchannelId=2\n.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId + ","
                + "channelId:" + channelId + ""
                + "}";
    }

    public GetChannelUpgradeInfoParam() {}
}

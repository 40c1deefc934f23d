/*
 * Pairs a deviceId with a channelId for an offline-state query. It offers a key=value text
 * rendering and a log string of the same two values.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceOfflineStateParam implements Serializable {
    public String channelId;
    public String deviceId;

    /**
     * deviceId comes first, then channelId.
     */
    public GetDeviceOfflineStateParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public GetDeviceOfflineStateParam() {
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Gives two newline-terminated lines, deviceId first. For example, d1 and 0 give
     * deviceId=d1\nchannelId=0\n, and a null value prints as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=");
        builder.append(this.deviceId);
        builder.append("\n");
        builder.append("channelId=");
        builder.append(this.channelId);
        builder.append("\n");
        return builder.toString();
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

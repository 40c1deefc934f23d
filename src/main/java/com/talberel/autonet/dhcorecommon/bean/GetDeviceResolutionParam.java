/*
 * Carries the device and channel identifiers for a resolution lookup. Both are exposed as
 * key=value lines and as a brace-delimited log string.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceResolutionParam implements Serializable {
    public String channelId;
    public String deviceId;

    /**
     * Takes deviceId before channelId. Both are Strings, so reversing them still compiles.
     */
    public GetDeviceResolutionParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public GetDeviceResolutionParam() {
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Emits deviceId= then channelId=, each line closed by a newline. For example, d7 and 2 become
     * deviceId=d7\nchannelId=2\n. Null fields appear as null.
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

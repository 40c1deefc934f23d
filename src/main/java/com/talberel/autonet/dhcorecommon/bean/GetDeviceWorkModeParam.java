/*
 * Holds a channelId and a deviceId for a work-mode query. It renders them as key=value lines or as
 * a brace-delimited log string.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceWorkModeParam implements Serializable {
    public String channelId;
    public String deviceId;

    /**
     * channelId comes first here, while the other two-id params in this package take deviceId
     * first. Both are Strings, so a swap is not caught at compile time.
     */
    public GetDeviceWorkModeParam(String channelId, String deviceId) {
        this.channelId = channelId;
        this.deviceId = deviceId;
    }

    public GetDeviceWorkModeParam() {
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Writes channelId before deviceId, one newline-terminated line each. For example, 1 and d1
     * give channelId=1\ndeviceId=d1\n.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("channelId=");
        builder.append(this.channelId);
        builder.append("\n");
        builder.append("deviceId=");
        builder.append(this.deviceId);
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
        return "{channelId:" + this.channelId + ",deviceId:" + this.deviceId + "}";
    }
}

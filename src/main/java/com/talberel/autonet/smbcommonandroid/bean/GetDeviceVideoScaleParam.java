/*
 * Holds a device id and a channel id as a request parameter and renders them as key=value text or
 * as a brace-wrapped summary.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceVideoScaleParam implements Serializable {
    public String deviceId;
    public String channelId;

    public GetDeviceVideoScaleParam(String deviceId, String channelId) {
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
     * No percent-encoding is applied, and each pair ends with a newline: deviceId d1 and channelId
     * 2 give deviceId=d1\nchannelId=2\n. A null field appears as null.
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

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                ",channelId:" + channelId +
                "}";
    }

    public GetDeviceVideoScaleParam() {
    }
}

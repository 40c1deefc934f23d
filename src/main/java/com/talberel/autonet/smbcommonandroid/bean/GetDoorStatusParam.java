/*
 * Request parameter holding a device id and a channel id, with the same two-line key=value
 * rendering as the other parameter beans here.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDoorStatusParam implements Serializable {
    public String deviceId;
    public String channelId;

    public GetDoorStatusParam(String deviceId, String channelId) {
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
     * Values are inserted without escaping, so they must not contain = or a newline if each line
     * is to stay a single key=value pair; a null value prints as null.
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

    public GetDoorStatusParam() {
    }
}

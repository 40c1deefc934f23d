/*
 * Carries a device id, a channel id and relateType for a request, and renders them either as
 * newline-separated key=value lines or as a brace-wrapped summary.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDoorBellMusicParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String relateType;

    public GetDoorBellMusicParam(String deviceId, String channelId, String relateType) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.relateType = relateType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRelateType() {
        return relateType;
    }

    /**
     * Emits three lines in the fixed order deviceId, channelId, relateType, each ending in \n,
     * with the values inserted raw: for d1, 2 and x the result is
     * deviceId=d1\nchannelId=2\nrelateType=x\n.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\nchannelId=" + this.channelId + "\nrelateType=" + this.relateType + "\n";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                ",channelId:" + channelId +
                ",relateType:" + relateType +
                "}";
    }

    /**
     * All three fields stay null until they are set.
     */
    public GetDoorBellMusicParam() {
    }
}

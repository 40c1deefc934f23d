/*
 * Packs a device id and a channel id into a request parameter bean. It can render itself either as
 * newline-separated key=value lines or as a brace-wrapped summary string.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FrameReverseStatusParam implements Serializable {


    public FrameReverseStatusParam() {

    }

    public FrameReverseStatusParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public String deviceId;
    public String channelId;

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Joins the raw values with no escaping, and each pair ends in a newline. For example,
     * deviceId "A1" and channelId "2" give "deviceId=A1\nchannelId=2\n", and a null field appears
     * as the text null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String serialId) {
        this.deviceId = serialId;
    }

    @Override
    public String toString() {
        return "{deviceId:" + deviceId + ",channelId:" + channelId + "}";
    }
}

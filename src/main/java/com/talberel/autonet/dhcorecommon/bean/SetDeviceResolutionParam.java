package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetDeviceResolutionParam implements Serializable {
    public String channelId;
    public String deviceId;
    public String mode;


    public SetDeviceResolutionParam(String deviceId, String channelId, String mode) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.mode = mode;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getMode() {
        return this.mode;
    }

    /**
     * Writes deviceId, channelId and mode as newline-terminated key=value lines in that order, the
     * same order toString uses inside braces. Values are appended unchanged, so null prints as
     * null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\nchannelId=" + this.channelId + "\nmode=" + this.mode + "\n";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + ",mode:" + this.mode + "}";
    }

    public SetDeviceResolutionParam() {
    }
}

package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetAntiFillLightOverExposureParam implements Serializable {
    public String channelId;
    public String deviceId;
    public String mode;


    public SetAntiFillLightOverExposureParam(String deviceId, String channelId, String mode) {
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
     * Yields three newline-terminated key=value lines, for example deviceId=d1, channelId=0 and
     * mode=m, each on its own line; null values print as null.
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

    public SetAntiFillLightOverExposureParam() {
    }
}

package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetDeviceOfflineStateParam implements Serializable {
    public String channelId;
    public String deviceId;
    public String onOff;


    public SetDeviceOfflineStateParam(String deviceId, String channelId, String onOff) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.onOff = onOff;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getOnOff() {
        return this.onOff;
    }

    /**
     * Gives three newline-terminated key=value lines, for example deviceId=d1, channelId=0 and
     * onOff=v; a null field prints as null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\nchannelId=" + this.channelId + "\nonOff=" + this.onOff + "\n";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOnOff(String onOff) {
        this.onOff = onOff;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + ",onOff:" + this.onOff + "}";
    }

    public SetDeviceOfflineStateParam() {
    }
}

package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetDeviceBuryingPointParam implements Serializable {
    public String deviceId;
    /**
     * Defaults to false with the no-argument constructor. Its accessor is getEnable, and both
     * renderings print it as true or false.
     */
    public boolean enable;


    public SetDeviceBuryingPointParam(String deviceId, boolean enable) {
        this.deviceId = deviceId;
        this.enable = enable;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public boolean getEnable() {
        return this.enable;
    }

    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\nenable=" + this.enable + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + ",enable:" + this.enable + "}";
    }

    public SetDeviceBuryingPointParam() {
    }
}

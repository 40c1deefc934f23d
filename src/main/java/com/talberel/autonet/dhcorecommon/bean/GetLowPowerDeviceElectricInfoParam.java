/*
 * Wraps a single deviceId. getUrlEncodedParam gives one deviceId= line ending in a newline, and
 * toString gives {deviceId:value}.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetLowPowerDeviceElectricInfoParam implements Serializable {
    public String deviceId;

    public GetLowPowerDeviceElectricInfoParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * The value is inserted unchanged, so a null deviceId yields deviceId=null plus a newline.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId=" + this.deviceId);
        stringBuffer.append("\n");
        return stringBuffer.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + "}";
    }

    public GetLowPowerDeviceElectricInfoParam() {}
}

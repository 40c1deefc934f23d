/*
 * Wraps a single deviceId. getUrlEncodedParam gives one newline-terminated deviceId= line, and
 * toString gives {deviceId:value}.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetNetDDNSParam implements Serializable {
    public String deviceId;

    public GetNetDDNSParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * The value is appended unchanged, so a null field prints as deviceId=null.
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

    public GetNetDDNSParam() {}
}

/*
 * Wraps one device id and renders it two ways: as a brace-wrapped key:value string from toString,
 * or as a single name=value line from getUrlEncodedParam.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SonCheckDeviceSouceParam implements Serializable {
    public String deviceId;

    public SonCheckDeviceSouceParam() {
    }

    public SonCheckDeviceSouceParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + "}";
    }

    /**
     * Appends the id as it stands and ends the line with a newline, so id "d1" gives
     * "deviceId=d1\n" and a null id gives "deviceId=null\n".
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\n";
    }
}

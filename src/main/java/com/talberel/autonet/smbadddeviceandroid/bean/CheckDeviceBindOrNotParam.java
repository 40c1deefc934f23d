/*
 * Holds one device id for a bind-status check and renders it either as a single key=value line or
 * as a brace-wrapped string.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckDeviceBindOrNotParam implements Serializable {

    public String deviceId;

    public CheckDeviceBindOrNotParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Returns one line, "deviceId=" followed by the value and a newline; a null id gives
     * "deviceId=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append("deviceId=").append(this.deviceId).append("\n");
        return paramStringBuilder.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + "}";
    }

    public CheckDeviceBindOrNotParam() {
    }
}

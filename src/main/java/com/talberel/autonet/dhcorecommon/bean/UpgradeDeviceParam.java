/*
 * Holds one device id for an upgrade request and renders it either as a single key=value line
 * through getUrlEncodedParam or as a brace-wrapped string through toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UpgradeDeviceParam implements Serializable {

    public String deviceId;

    public UpgradeDeviceParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Appends the field as it stands, so an id of X1 gives "deviceId=X1\n" and a null id gives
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

    public UpgradeDeviceParam() {
    }
}

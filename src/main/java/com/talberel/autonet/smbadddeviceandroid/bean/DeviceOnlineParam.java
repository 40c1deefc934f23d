/*
 * Wraps a single deviceId and renders it as text: for id d1, getUrlEncodedParam gives
 * "deviceId=d1\n" and toString gives "{deviceId:d1}", and a null id prints as null in both.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceOnlineParam implements Serializable {
    public String deviceId;

    public DeviceOnlineParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{deviceId:" + deviceId + "}";
    }

    public DeviceOnlineParam() {
    }
}

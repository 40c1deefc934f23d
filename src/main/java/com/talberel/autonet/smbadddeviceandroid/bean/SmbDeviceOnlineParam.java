/*
 * Wraps a single device id and renders it either as a key=value line or as a brace-wrapped string.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SmbDeviceOnlineParam implements Serializable {
    /**
     * The device ID | 设备ID
     */
    public String deviceId;

    public SmbDeviceOnlineParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * No escaping is applied: an id of d1 yields "deviceId=d1\n", and a null id yields
     * "deviceId=null\n".
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                "}";
    }

    public SmbDeviceOnlineParam() {
    }
}

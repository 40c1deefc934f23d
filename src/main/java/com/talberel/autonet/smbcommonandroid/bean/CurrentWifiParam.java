/*
 * Wraps the single device id for a current Wi-Fi query as a serializable bean with two text forms:
 * a deviceId= line ending in a newline, and {deviceId:...}.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CurrentWifiParam implements Serializable {

    public String deviceId;        // 设备id


    public CurrentWifiParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUrlEncodedParam() {
        // A null id yields deviceId=null.
        return "deviceId=" + deviceId + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{deviceId:" + deviceId + "}";
    }

    public CurrentWifiParam() {
    }
}

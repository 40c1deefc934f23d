/*
 * Holds one deviceId string, exposed as a public field and through accessors, and renders it as
 * deviceId=<value> with a trailing newline or as {deviceId:<value>}.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取NVRlist WIFI NVR
 */
@Keep
public class GetSmbWifiNvrChannelListParam implements Serializable {
    public String deviceId;

    public GetSmbWifiNvrChannelListParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public GetSmbWifiNvrChannelListParam() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * No encoding is applied; the id is concatenated as given.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + "}";
    }
}

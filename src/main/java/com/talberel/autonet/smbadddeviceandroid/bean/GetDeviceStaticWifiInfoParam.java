/*
 * Holds one deviceId string and formats it for a request body as a single newline-terminated
 * deviceId=<value> line, or for logs as {deviceId:<value>}.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取设备静态无线网络信息参数.
 */
@Keep
public class GetDeviceStaticWifiInfoParam implements Serializable {
    public String deviceId;

    public GetDeviceStaticWifiInfoParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public GetDeviceStaticWifiInfoParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\n";
    }

    /**
     * No check is made here, so a null or empty id is formatted as is; an empty id gives deviceId=
     * and a newline.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + "}";
    }
}

/*
 * Carries one deviceId string through a public field or plain accessors and renders it two ways:
 * getUrlEncodedParam as deviceId=<value> plus a newline, and toString as {deviceId:<value>}.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取设备蜂窝网络信息参数.
 */
@Keep
public class GetDeviceCellularNetInfoParam implements Serializable {
    public String deviceId;

    public GetDeviceCellularNetInfoParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public GetDeviceCellularNetInfoParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * A null id is concatenated as the text null, not omitted.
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

/*
 * Wraps a single deviceId and formats it for a request as one newline-terminated deviceId=<value>
 * line, or for logs as a braced pair.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取订阅事件国家入参.
 */
@Keep
public class GetSubscribeEventCountryParam implements Serializable {
    public String deviceId;//设备序列号

    public GetSubscribeEventCountryParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public GetSubscribeEventCountryParam() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * A null id is written as deviceId=null rather than dropped.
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

/*
 * Holds the device id for a UTC-timezone query and renders it as one newline-terminated key=value
 * line or a brace-wrapped summary.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 查询系统UTC时区 请求参数
 */
@Keep
public class GetDeviceUTCTimezoneParam implements Serializable {
    /**
    * 设备id
    */
    public String deviceId;

    public GetDeviceUTCTimezoneParam(String deviceId) {
        this.deviceId = deviceId;
    }
    public GetDeviceUTCTimezoneParam() {
    }
    public String getDeviceId() {
        return deviceId;
    }
    /**
     * For id "d1" this returns "deviceId=d1\n"; a null id is written as the text "null", not
     * omitted.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=").append(deviceId).append("\n");
        return builder.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{"+"deviceId"+":"+deviceId+"}";
    }
}

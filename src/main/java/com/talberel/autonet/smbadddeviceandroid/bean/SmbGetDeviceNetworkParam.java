/*
 * Carries a single deviceId string and renders it either as one newline-terminated deviceId=value
 * line or as {deviceId:value}.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取设备网络参数。
 *
 */
@Keep
public class SmbGetDeviceNetworkParam implements Serializable {

    public String deviceId;

    public SmbGetDeviceNetworkParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The value is appended unchanged, so a null deviceId produces the text deviceId=null and a
     * newline.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId").append("=").append(deviceId).append("\n");
        return builder.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId + "}";
    }

    public SmbGetDeviceNetworkParam() {
    }
}

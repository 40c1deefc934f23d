/*
 * Wraps the single device id of a device deletion request and renders it in the same two text
 * forms as the other parameter beans.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceDeleteDeviceParam implements Serializable {
    public String deviceId;

    public DeviceDeleteDeviceParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 以 name=value 的形式逐行列出全部参数
     */
    public String getUrlEncodedParam() {
        // Produces exactly one line, for example deviceId=abc followed by a newline. A null id
        // yields deviceId=null.
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=" + deviceId + "\n");
        return builder.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId + "}";
    }

    public DeviceDeleteDeviceParam() {
    }
}

/*
 * Wraps one deviceId for a request: getUrlEncodedParam writes it as a newline-terminated key=value
 * line, and toString writes it as a braced pair for logging.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * getSmbBindDeviceInfo入参
 * 用于获取设备的绑定信息.
 */
@Keep
public class GetSmbBindDeviceInfoParam implements Serializable {
    public String deviceId;

    public GetSmbBindDeviceInfoParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public GetSmbBindDeviceInfoParam() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * The value is appended raw; D9 yields deviceId=D9 followed by a newline.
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

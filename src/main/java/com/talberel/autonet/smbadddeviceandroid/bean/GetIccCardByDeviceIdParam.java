/*
 * Holds the deviceId to send, exposes it as a public field and through accessors, and formats it
 * as deviceId=<value> plus a newline or as {deviceId:<value>}.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取设备绑定的ICCID.
 */
@Keep
public class GetIccCardByDeviceIdParam implements Serializable {
    public String deviceId;

    public GetIccCardByDeviceIdParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public GetIccCardByDeviceIdParam() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The value is not quoted; a null id prints as {deviceId:null}.
     */
    public String toString() {
        return "{deviceId:" + this.deviceId + "}";
    }
}

/*
 * Holds one deviceId, left null by the no-argument constructor, and renders it as deviceId=<value>
 * plus a newline or as {deviceId:<value>}.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取NVRlist普通NVR（非WIFI）.
 */
@Keep
public class GetSmbNormalNvrChannelListParam implements Serializable {
    public String deviceId;

    public GetSmbNormalNvrChannelListParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public GetSmbNormalNvrChannelListParam() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * The value is concatenated raw, with no escaping of any newline or equals characters it may
     * contain.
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

/*
 * Wraps a deviceId string for a request, settable by the constructor, the field or the setter, and
 * renders it as key=value text or as a braced log string.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取设备UPnP信息.
 */
@Keep
public class GetSmbNetUPnPParam implements Serializable {
    public String deviceId;

    public GetSmbNetUPnPParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public GetSmbNetUPnPParam() {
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
     * The output is {deviceId:null} when no id was set.
     */
    public String toString() {
        return "{deviceId:" + this.deviceId + "}";
    }
}

/*
 * Carries a deviceId and formats it for sending as a newline-terminated key=value line and for
 * logs as a braced pair.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * getSmbNvrSearchList入参.
 */
@Keep
public class GetSmbNvrSearchListParam implements Serializable {
    public String deviceId;//设备ID

    public GetSmbNvrSearchListParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public GetSmbNvrSearchListParam() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * For example, id N1 gives deviceId=N1 followed by a newline, and null gives deviceId=null.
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

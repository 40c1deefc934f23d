/*
 * Wraps a single deviceId and offers two text forms of it. getUrlEncodedParam gives a deviceId=
 * line ending in a newline, and toString gives {deviceId:value}.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDoorBellRingVolumeSizeParam implements Serializable {
    public String deviceId;

    public GetDoorBellRingVolumeSizeParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * The value is inserted exactly as it stands, and a null deviceId yields deviceId=null
     * followed by a newline.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId=" + this.deviceId);
        stringBuffer.append("\n");
        return stringBuffer.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + "}";
    }

    public GetDoorBellRingVolumeSizeParam() {}
}

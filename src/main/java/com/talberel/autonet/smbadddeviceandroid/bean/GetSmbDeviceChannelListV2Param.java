/*
 * Holds one deviceId and produces the same deviceId=<value> newline line and {deviceId:<value>}
 * log text as the non-V2 channel-list parameter class; the two differ only in type name.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * getSmbDeviceChannelListV2 入参.
 */

@Keep
public class GetSmbDeviceChannelListV2Param implements Serializable {
    public String deviceId;

    public GetSmbDeviceChannelListV2Param(String deviceId) {
        this.deviceId = deviceId;
    }

    public GetSmbDeviceChannelListV2Param() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * A null id yields deviceId=null.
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

/*
 * Holds only a device id string, null until set, in a @Keep, Serializable bean with a matching
 * getter and setter.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetChnShareParam implements Serializable {
    public String deviceId;

    public GetChnShareParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

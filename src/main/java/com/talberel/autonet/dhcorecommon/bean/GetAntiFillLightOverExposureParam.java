/*
 * Holds a device id and a channel id as plain mutable strings, both null until set, with @Keep so
 * shrinking tools leave the class and its members as written.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetAntiFillLightOverExposureParam implements Serializable {
    public String deviceId;
    public String channelId;

    public GetAntiFillLightOverExposureParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}

/*
 * Carries a device id and a channel id, both strings, as a request parameter that can be printed
 * as name=value lines or as a brace-wrapped record.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetResolutionParam implements Serializable {
    public String channelId;

    public String deviceId;

    /**
     * Takes deviceId first, while the fields are declared channelId first; both printed forms
     * follow the constructor order.
     */
    public GetResolutionParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public GetResolutionParam() {
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Example: deviceId "d1" and channelId "c2" yield deviceId=d1 and channelId=c2 on separate
     * lines, each ending in a newline.
     */
    public String getUrlEncodedParam() {
        String result = "";
        result += "deviceId=" + this.deviceId + "\n";
        result += "channelId=" + this.channelId + "\n";
        return result;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        String result = "{";
        result += "deviceId:" + this.deviceId + ",";
        result += "channelId:" + this.channelId;
        result += "}";
        return result;
    }
}

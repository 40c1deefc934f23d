/*
 * Names one device channel and a type for a sensitivity query, using the same fields as
 * NvrSensitiveConfigParam without the sensitivity value. toString prints them in braces, and
 * getUrlEncodedParam prints them as newline-ended name=value lines.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NvrSensitiveQueryParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String type;

    public NvrSensitiveQueryParam(String deviceId, String channelId, String type) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.type = type;
    }

    public NvrSensitiveQueryParam() {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId
                + ",channelId:" + this.channelId
                + ",type:" + this.type
                + "}";
    }

    /**
     * With deviceId d1, channelId 2 and no type, the result is deviceId=d1, channelId=2 and
     * type=null on three lines, each ending in a newline.
     */
    public String getUrlEncodedParam() {
        StringBuffer roleSB = new StringBuffer();
        roleSB.append("deviceId=").append(deviceId).append("\n");
        roleSB.append("channelId=").append(channelId).append("\n");
        roleSB.append("type=").append(type).append("\n");

        return roleSB.toString();
    }
}

/*
 * Wraps a deviceId and a channelId, both held as Strings. getUrlEncodedParam writes them as
 * newline-terminated key=value lines, and toString writes them in braces.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetElectronMultiplierStatusParam implements Serializable {
    public String deviceId;

    public String channelId;

    public GetElectronMultiplierStatusParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * The order is deviceId first, then channelId, each line ending in a newline. Values are
     * inserted unchanged, so a null field appears as the text null.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId=" + this.deviceId);
        stringBuffer.append("\n");
        stringBuffer.append("channelId=" + this.channelId);
        stringBuffer.append("\n");
        return stringBuffer.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + "}";
    }

    public GetElectronMultiplierStatusParam() {}
}

/*
 * Holds the device and channel identifiers for a defrost status request, exposed as public fields
 * and through getters and setters, plus two text renderings.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DefrostStatusParam implements Serializable {
    /**
     * Stores both identifiers unchecked; the no-argument constructor leaves both null for
     * setter-based filling.
     */
    public DefrostStatusParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public DefrostStatusParam() {
    }

    public String deviceId;
    public String channelId;

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Gives {deviceId:X,channelId:Y} with no quoting, so a value that contains a comma or brace is
     * not escaped.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:");
        stringBuffer.append(deviceId);
        stringBuffer.append(",");
        stringBuffer.append("channelId:");
        stringBuffer.append(channelId);
        stringBuffer.append("}");

        return stringBuffer.toString();
    }

    /**
     * Returns a deviceId line and a channelId line, the last one also newline-terminated, with
     * values not percent-encoded.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId=");
        stringBuffer.append(deviceId);
        stringBuffer.append("\n");
        stringBuffer.append("channelId=");
        stringBuffer.append(channelId);
        stringBuffer.append("\n");

        return stringBuffer.toString();
    }
}

/*
 * Request holder naming a device and one of its channels, offered as public fields, getters and
 * setters, with a brace-style toString and a key=value line form.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DefrostQueryParam implements Serializable {
    public DefrostQueryParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public DefrostQueryParam() {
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
     * Renders {deviceId:d1,channelId:c1}; null fields print as null and nothing is quoted.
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
     * Returns two name=value lines, each ending in a newline, with values appended without
     * percent-encoding, e.g. deviceId=d1 then channelId=c1.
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

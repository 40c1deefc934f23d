/*
 * Request holder naming a device and channel for a picture list query, offered as public fields,
 * getters and setters, plus two text renderings.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PicListParam implements Serializable {
    /**
     * Keeps both identifiers as passed without checks; the no-argument constructor leaves them
     * null.
     */
    public PicListParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public PicListParam() {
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
     * Produces {deviceId:d1,channelId:c1}, unquoted, with null fields printed as null.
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
     * Returns two newline-terminated lines, deviceId= then channelId=, with values not
     * percent-encoded.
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

/*
 * Names one channel of one device, both as strings, and writes them as newline-ended name=value
 * lines, deviceId before channelId.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetResolutionParam
        implements Serializable {
    public String channelId;
    public String deviceId;

    /**
     * Takes deviceId then channelId, while the fields are declared channelId first.
     */
    public GetResolutionParam(String deviceId, String channelId) {
        super();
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
     * For deviceId D1 and channelId 0 this returns "deviceId=D1\nchannelId=0\n"; a null value is
     * appended as "null".
     */
    public String getUrlEncodedParam() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("deviceId=");
        buffer.append(this.deviceId);
        buffer.append("\n");
        buffer.append("channelId=");
        buffer.append(this.channelId);
        buffer.append("\n");
        return buffer.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId + "," + "channelId:" + this.channelId + "}";
    }

    /**
     * Leaves both ids null.
     */
    public GetResolutionParam() {
        super();
    }
}

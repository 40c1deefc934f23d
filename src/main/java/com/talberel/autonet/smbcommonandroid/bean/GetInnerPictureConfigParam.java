/*
 * Holds a device id and a channel id, and prints them as newline-separated key=value lines or as a
 * brace-delimited string, both with deviceId first.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetInnerPictureConfigParam implements Serializable{
    public String channelId;

    public String deviceId;

    /**
     * Parameters come as deviceId and then channelId, the reverse of the field declarations, so
     * both strings must be passed in that order.
     */
    public GetInnerPictureConfigParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * For deviceId "d1" and channelId "2" this gives "deviceId=d1\nchannelId=2\n". Values are
     * inserted as they are, and null fields print as null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\nchannelId=" + channelId + "\n";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        StringBuilder __sb = new StringBuilder();
        __sb.append("{");
        __sb.append("deviceId:");
        __sb.append(this.deviceId);
        __sb.append(",");
        __sb.append("channelId:");
        __sb.append(this.channelId);
        __sb.append("}");
        return __sb.toString();
    }

    public GetInnerPictureConfigParam() {
    }
}

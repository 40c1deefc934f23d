/*
 * Holds the deviceId and channelId of a request to create an IoT tunnel server, as a serializable
 * bean. The fields are public and also exposed through getters and setters. getUrlEncodedParam and
 * toString list the fields in the same order, deviceId first.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CreateIotTunnelServerParam implements Serializable {
    public String deviceId;
    public String channelId;

    public CreateIotTunnelServerParam(String deviceId, String channelId) {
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
     * For deviceId d1 and channelId 0 this yields "deviceId=d1\nchannelId=0\n"; both ids are
     * strings, so an unset one prints as null.
     */
    public String getUrlEncodedParam()
    {
        String urlEncodedParam = "deviceId=" + deviceId + "\nchannelId=" + channelId + "\n";
        return urlEncodedParam;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("deviceId:" + deviceId + ",");
        stringBuilder.append("channelId:" + channelId);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public CreateIotTunnelServerParam() {}
}

/*
 * Carries the channel id and device id of a PTZ reset control request in a serializable bean. The
 * constructor, getUrlEncodedParam and toString all take channelId before deviceId, which is the
 * reverse of the tunnel-server parameter bean. Because both ids are Strings, swapping the
 * constructor arguments still compiles and silently swaps the ids.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ControlResetPTZParam implements Serializable {
    public String channelId;
    public String deviceId;

    public ControlResetPTZParam(String channelId, String deviceId) {
        this.channelId = channelId;
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Writes the pairs channel first, each ending in a newline: channelId 1 and deviceId d1 give
     * "channelId=1\ndeviceId=d1\n".
     */
    public String getUrlEncodedParam()
    {
        String urlEncodedParam = "channelId=" + channelId + "\ndeviceId=" + deviceId + "\n";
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
        stringBuilder.append("channelId:" + channelId + ",");
        stringBuilder.append("deviceId:" + deviceId);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public ControlResetPTZParam() {}
}

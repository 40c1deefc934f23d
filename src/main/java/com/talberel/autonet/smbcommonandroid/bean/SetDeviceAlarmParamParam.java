/*
 * Carries a device id, a channel id and a region string in a mutable, serializable bean kept by
 * @Keep, with a key=value-line rendering and a brace rendering.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetDeviceAlarmParamParam implements Serializable {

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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String deviceId;
    public String channelId;
    /**
     * region is a single opaque String; nothing in this class parses or checks its content.
     */
    public String region;

    public SetDeviceAlarmParamParam(String deviceId, String channelId, String region) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.region = region;
    }


    /**
     * Leaves all fields null.
     */
    public SetDeviceAlarmParamParam() {

    }
    /**
     * region is inserted verbatim, so any newline inside it adds a line to the output.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n" +
                "region=" + region + "\n";
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId + "," +
                "channelId:" + channelId + "," +
                "region:" + region + "" +
                "}";
    }



}

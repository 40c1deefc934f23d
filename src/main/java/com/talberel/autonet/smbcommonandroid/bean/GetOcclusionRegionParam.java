/*
 * Carries deviceId, channelId and type for an occlusion-region query, and renders them either as
 * newline-separated key=value text through getUrlEncodedParam or as a brace-wrapped form through
 * toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetOcclusionRegionParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String type;

    public GetOcclusionRegionParam(String deviceId, String channelId, String type) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.type = type;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getType() {
        return type;
    }

    /**
     * For example, deviceId "d1", channelId "2" and type "t" give
     * deviceId=d1\nchannelId=2\ntype=t\n. Values are not escaped, and a null prints as null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n" +
                "type=" + type + "\n" ;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "{deviceId:" + deviceId + ",channelId:" + channelId + ",type:" + type + "}";
    }

    public GetOcclusionRegionParam() {
    }
}

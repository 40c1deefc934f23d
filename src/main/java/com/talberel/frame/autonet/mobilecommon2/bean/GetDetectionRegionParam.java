/*
 * Holds a device id, a channel id and a type string and renders them as newline-separated
 * key=value lines or as brace-delimited text. The type is passed through as text without any
 * check.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDetectionRegionParam implements Serializable{

    public String channelId;
    public String deviceId;
    public String type;

    /**
     * The parameters are three strings in the order deviceId, channelId, type, which differs from
     * the field declarations, so a swap compiles unnoticed.
     */
    public GetDetectionRegionParam(String deviceId, String channelId, String type) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.type = type;
    }

    public GetDetectionRegionParam() {
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Emits deviceId, channelId and type in that order, unescaped; ("d1", "c2", "t") gives
     * "deviceId=d1\nchannelId=c2\ntype=t\n".
     */
    public String getUrlEncodedParam() {
        StringBuffer param = new StringBuffer();
        param.append("deviceId=");
        param.append(this.deviceId);
        param.append("\n");
        param.append("channelId=");
        param.append(this.channelId);
        param.append("\n");
        param.append("type=");
        param.append(this.type);
        param.append("\n");

        return param.toString();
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

    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + ",type:" + this.type + "}";
    }
}

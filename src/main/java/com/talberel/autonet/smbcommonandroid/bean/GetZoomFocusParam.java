/*
 * Holds a device identifier and a channel identifier for a request, and renders them either as
 * newline-terminated name=value lines or as a brace-wrapped name:value string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取摄像头镜头当前变倍和聚焦的刻度值
 */
@Keep
public class GetZoomFocusParam implements Serializable {
    /**
     * 设备唯一标识
     */
    public String deviceId;
    /**
     * 通道唯一标识
     */
    public String channelId;


    /**
     * Both values are stored unchecked. Null is accepted and shows as null in either text form.
     */
    public GetZoomFocusParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public GetZoomFocusParam() {
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Emits deviceId before channelId, each line ending in a newline. For example, d1 and c2 give
     * deviceId=d1 and channelId=c2 on two lines.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId")
                .append("=")
                .append(this.deviceId)
                .append("\n");
        builder.append("channelId")
                .append("=")
                .append(this.channelId)
                .append("\n");
        return builder.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId" + ":" + this.deviceId + "," +
                "channelId" + ":" + this.channelId +
                "}";
    }
}

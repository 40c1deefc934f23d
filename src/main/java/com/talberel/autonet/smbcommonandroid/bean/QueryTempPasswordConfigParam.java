/*
 * Carries three strings that name a device, one of its channels and that channel's serial number.
 * They can be filled through the public fields, the setters or the three-argument constructor, and
 * none of them is checked for null. getUrlEncodedParam and toString read the same fields in the
 * same order but format them differently.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class QueryTempPasswordConfigParam implements Serializable {

    // 设备列表接口返回的id
    public String deviceId;
    // 通道id
    public String channelId;
    // 通道序列号
    public String channelSn;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelSn() {
        return channelSn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Writes one "key=value" line per field, each ending in "\n". For example, deviceId "d1",
     * channelId "c2" and channelSn "s3" give "deviceId=d1\nchannelId=c2\nchannelSn=s3\n". A null
     * field is written as the text "null".
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=");
        builder.append(deviceId);
        builder.append("\n");
        builder.append("channelId=");
        builder.append(channelId);
        builder.append("\n");
        builder.append("channelSn=");
        builder.append(channelSn);
        builder.append("\n");
        return builder.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelSn(String channelSn) {
        this.channelSn = channelSn;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    public String toString() {
        // Puts the same fields on one line, e.g. {deviceId:d1,channelId:c2,channelSn:s3}, with no
        // comma after the last entry.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("deviceId:").append(deviceId).append(",");
        builder.append("channelId:").append(channelId).append(",");
        builder.append("channelSn:").append(channelSn);
        builder.append("}");
        return builder.toString();
    }


    public QueryTempPasswordConfigParam() {
    }

    public QueryTempPasswordConfigParam(String deviceId, String channelId, String channelSn) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.channelSn = channelSn;
    }
}

/*
 * Holds a device id and a channel id as request parameters. It renders them either as
 * newline-ended key=value lines or as a brace-wrapped name:value form.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryLocalRecordPlanParam implements Serializable {

    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * 通道号
     */
    public String channelId;

    /**
     * Stores both strings as given, with no null or format checks.
     */
    public QueryLocalRecordPlanParam(String deviceId, String channelId) {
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
     * With deviceId d1 and channelId 2 this returns "deviceId=d1\nchannelId=2\n". Unset fields
     * print as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append("deviceId=");
        paramStringBuilder.append(deviceId);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("channelId=");
        paramStringBuilder.append(channelId);
        paramStringBuilder.append("\n");
        return paramStringBuilder.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The same values print "{deviceId:d1,channelId:2}".
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");

        buffer.append("deviceId:");
        buffer.append(deviceId);
        buffer.append(",");

        buffer.append("channelId:");
        buffer.append(channelId);
        buffer.append("}");
        return buffer.toString();
    }

    /**
     * Leaves both fields null.
     */
    public QueryLocalRecordPlanParam() {
    }

}

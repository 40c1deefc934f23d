/*
 * Carries a channel id, a device id, and a start and end time as longs. It renders them as
 * newline-separated key=value lines or as brace-delimited text. The fields are public and mutable,
 * and nothing here checks that startTime precedes endTime.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetChannelListPicParam implements Serializable{

    public String channelId;
    public String deviceId;
    public long endTime;
    public long startTime;

    /**
     * endTime comes before startTime in this parameter list, and both are long, so swapped
     * arguments compile without any error.
     */
    public GetChannelListPicParam(String channelId, String deviceId, long endTime, long startTime) {
        this.channelId = channelId;
        this.deviceId = deviceId;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    public GetChannelListPicParam() {
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    /**
     * Emits channelId, deviceId, endTime and startTime in that order, each as name=value plus a
     * newline. Longs print in decimal, so startTime 1000 gives "startTime=1000\n", and null ids
     * print as null.
     */
    public String getUrlEncodedParam() {
        StringBuffer param = new StringBuffer();
        param.append("channelId=");
        param.append(this.channelId);
        param.append("\n");
        param.append("deviceId=");
        param.append(this.deviceId);
        param.append("\n");
        param.append("endTime=");
        param.append(this.endTime);
        param.append("\n");
        param.append("startTime=");
        param.append(this.startTime);
        param.append("\n");

        return param.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String toString() {
        return "{channelId:" + this.channelId + ",deviceId:" + this.deviceId + ",endTime:" + this.endTime + ",startTime:" + this.startTime + "}";
    }
}

/*
 * Carries the query for a device's local recording list: device, channel, time window, count,
 * type, order and range. Its values can be read back either as one key=value pair per line through
 * getUrlEncodedParam or as a brace-wrapped summary through toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 功能描述: 获取本地录像列表参数
 */
@Keep
public class QueryLocalRecordsParam implements Serializable {

    public String deviceId;
    public String channelId;
    public String beginTime;
    public String endTime;
    /**
     * Primitive int, so it defaults to 0 and is printed as 0 when never set.
     */
    public int count;
    public String type;
    public String order;
    public String queryRange;

    /**
     * All but count are strings, so swapped arguments (for example beginTime and endTime) still
     * compile; the order here matters.
     */
    public QueryLocalRecordsParam(String deviceId, String channelId, String beginTime, String endTime, int count, String type, String order, String queryRange) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.count = count;
        this.type = type;
        this.order = order;
        this.queryRange = queryRange;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getCount() {
        return count;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrder() {
        return order;
    }

    public String getQueryRange() {
        return queryRange;
    }

    public String getType() {
        return type;
    }

    /**
     * Despite the name, values are neither percent-encoded nor joined with '&': each pair ends in
     * a newline. With deviceId "d1" and count 10 the text starts "deviceId=d1\nchannelId=…" and
     * contains "count=10\n". A null field appears as the word null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n" +
                "beginTime=" + beginTime + "\n" +
                "endTime=" + endTime + "\n" +
                "count=" + count + "\n" +
                "type=" + type + "\n" +
                "order=" + order + "\n" +
                "queryRange=" + queryRange + "\n";
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setQueryRange(String queryRange) {
        this.queryRange = queryRange;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Same eight fields in the same order as getUrlEncodedParam, but comma-separated inside
        // braces with unquoted values.
        return "{" +
                "deviceId:" + deviceId +
                "," + "channelId:" + channelId +
                "," + "beginTime:" + beginTime +
                "," + "endTime:" + endTime +
                "," + "count:" + count +
                "," + "type:" + type +
                "," + "order:" + order +
                "," + "queryRange:" + queryRange +
                "}";
    }

    public QueryLocalRecordsParam() {
    }
}

/*
 * Holds the query fields for a cloud-record lookup as public strings and turns them into two text
 * forms. getUrlEncodedParam writes one name=value line per field, and toString writes a
 * brace-wrapped, comma-separated summary. Fields can be filled through the ten-argument
 * constructor, or through the no-argument constructor plus setters or direct assignment. Nothing
 * checks or converts the values, so both outputs show exactly what was stored, and an unset field
 * shows as null.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keep tells the Android code shrinker not to remove or rename this class, so lookups by its field
 * names keep working in shrunk builds.
 */
@Keep
public class GetCloudRecordsParam implements Serializable {
    /**
     * Unlike the other fields it has no comment of its own, and nothing here limits its values; it
     * is passed through as stored and comes first in both text forms.
     */
    public String queryRange;
    //设备SN
    public String deviceId;
    //通道ID
    public String channelId;
    //开始时间
    public String localBeginTime;
    //结束时间
    public String localEndTime;
    //用户ID
    public String userId;
    //排序规则
    public String order;
    //平台ID
    public String platformId;
    //开始时间
    public String beginTime;
    //结束时间
    public String endTime;

    /**
     * Appends the ten fields in a fixed order, each as "name=value" followed by '\n', so the
     * result always ends with a newline. Values are appended verbatim with no escaping, and a null
     * field is written as the text null. Example: deviceId "A1" and everything else unset gives
     * "queryRange=null\ndeviceId=A1\nchannelId=null\n…endTime=null\n".
     */
    public String getUrlEncodedParam() {
        // 256 is only the starting capacity; the builder grows by itself when the values are
        // longer.
        StringBuilder sb = new StringBuilder(256);
        sb.append("queryRange").append('=').append(queryRange).append('\n');
        sb.append("deviceId").append('=').append(deviceId).append('\n');
        sb.append("channelId").append('=').append(channelId).append('\n');
        sb.append("localBeginTime").append('=').append(localBeginTime).append('\n');
        sb.append("localEndTime").append('=').append(localEndTime).append('\n');
        sb.append("userId").append('=').append(userId).append('\n');
        sb.append("order").append('=').append(order).append('\n');
        sb.append("platformId").append('=').append(platformId).append('\n');
        sb.append("beginTime").append('=').append(beginTime).append('\n');
        sb.append("endTime").append('=').append(endTime).append('\n');
        return sb.toString();
    }

    /**
     * All ten parameters are Strings and are stored positionally without checks. Swapping, say,
     * localBeginTime and beginTime still compiles, and the values simply end up under the wrong
     * names in both outputs.
     */
    public GetCloudRecordsParam(String queryRange, String deviceId, String channelId, String localBeginTime, String localEndTime, String userId, String order, String platformId, String beginTime, String endTime) {
        this.queryRange = queryRange;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.localBeginTime = localBeginTime;
        this.localEndTime = localEndTime;
        this.userId = userId;
        this.order = order;
        this.platformId = platformId;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocalBeginTime() {
        return localBeginTime;
    }

    public String getLocalEndTime() {
        return localEndTime;
    }

    public String getOrder() {
        return order;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getQueryRange() {
        return queryRange;
    }

    public String getUserId() {
        return userId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLocalBeginTime(String localBeginTime) {
        this.localBeginTime = localBeginTime;
    }

    public void setLocalEndTime(String localEndTime) {
        this.localEndTime = localEndTime;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setQueryRange(String queryRange) {
        this.queryRange = queryRange;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Leaves every field null until setters or direct assignment fill them; until then both text
     * forms print null for each field.
     */
    public GetCloudRecordsParam() {
    }

    @Override
    public String toString() {
        // Values are not quoted, so the result is not valid JSON when a value contains a comma or
        // brace. There is no comma after endTime.
        return "{" +
                "queryRange:" + queryRange + "," +
                "deviceId:" + deviceId + "," +
                "channelId:" + channelId + "," +
                "localBeginTime:" + localBeginTime + "," +
                "localEndTime:" + localEndTime + "," +
                "userId:" + userId + "," +
                "order:" + order + "," +
                "platformId:" + platformId + "," +
                "beginTime:" + beginTime + "," +
                "endTime:" + endTime +
                "}";
    }
}

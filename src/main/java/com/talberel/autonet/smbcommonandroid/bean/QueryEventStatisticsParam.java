/*
 * Carries the request for alarm event statistics: device ID, event date and time zone, all kept as
 * strings exactly as set. getUrlEncodedParam and toString render the same three values in two text
 * forms.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 告警事件统计信息请求参数
 */
@Keep
public class QueryEventStatisticsParam implements Serializable {

    /**
     * 设备 ID
     */
    public String deviceId;


    /**
     * 告警日期
     */
    public String eventDate;


    /**
     * 时区
     */
    public String timeZone;


    public QueryEventStatisticsParam(String deviceId, String eventDate, String timeZone) {
        this.deviceId = deviceId;
        this.eventDate = eventDate;
        this.timeZone = timeZone;
    }


    public String getDeviceId() {
        return deviceId;
    }


    public String getEventDate() {
        return eventDate;
    }


    public String getTimeZone() {
        return timeZone;
    }


    /**
     * Builds one key=value line per field in fixed order, each followed by a newline, the last
     * included; with deviceId d1 and nothing else set it gives deviceId=d1, eventDate=null and
     * timeZone=null, each on its own line.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();

        sb.append("deviceId=" + deviceId).append("\n");
        sb.append("eventDate=" + eventDate).append("\n");
        sb.append("timeZone=" + timeZone).append("\n");
        return sb.toString();
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }


    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }


    /**
     * Brace form {deviceId:...,eventDate:...,timeZone:...}, separate from the line form above.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("deviceId:" + deviceId);
        sb.append(",");
        sb.append("eventDate:" + eventDate);
        sb.append(",");
        sb.append("timeZone:" + timeZone);
        sb.append("}");
        return sb.toString();
    }


    /**
     * Leaves all three fields null until set.
     */
    public QueryEventStatisticsParam() {
        super();
    }
}

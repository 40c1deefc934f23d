/*
 * Holds a device id, a day count and a time-zone string as request parameters. It renders them as
 * newline-ended key=value lines or as a brace form. Neither the count nor the zone is validated
 * here.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryRecentNDaysAggregationParam implements Serializable {

    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * 查询最近多少天
     */
    public int days;

    /**
     * 统计所用的时区
     */
    public String timeZone;


    /**
     * days is stored as given, with no range check, so zero or a negative value passes unchanged
     * into both text forms.
     */
    public QueryRecentNDaysAggregationParam(String deviceId, int days, String timeZone) {
        this.deviceId = deviceId;
        this.days = days;
        this.timeZone = timeZone;
    }

    public int getDays() {
        return days;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * With deviceId d1, days 7 and no time zone this returns
     * "deviceId=d1\ndays=7\ntimeZone=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append("deviceId=");
        paramStringBuilder.append(deviceId);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("days=");
        paramStringBuilder.append(days);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("timeZone=");
        paramStringBuilder.append(timeZone);
        paramStringBuilder.append("\n");
        return paramStringBuilder.toString();
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * The same values print "{deviceId:d1,days:7,timeZone:null}".
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");

        buffer.append("deviceId:");
        buffer.append(deviceId);
        buffer.append(",");

        buffer.append("days:");
        buffer.append(days);
        buffer.append(",");

        buffer.append("timeZone:");
        buffer.append(timeZone);
        buffer.append("}");
        return buffer.toString();
    }

    /**
     * Leaves days at 0 and both strings null, so an unset instance renders days as 0.
     */
    public QueryRecentNDaysAggregationParam() {
    }

}

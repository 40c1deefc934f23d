/*
 * Bundles a device id, a day count and a time-zone string into a public, mutable, Serializable
 * object. getUrlEncodedParam and toString both read the fields in the same order, deviceId, days,
 * timeZone, and differ only in layout. No value is checked, so a negative days or a null timeZone
 * passes straight into either string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 描述：入参类
 */
@Keep
public class QueryCloudStatisticsParam implements Serializable{

    //设备id
    public String deviceId;
    //统计近N天
    public int days;
    //统计的时区
    public String timeZone;


    public QueryCloudStatisticsParam(String deviceId, int days, String timeZone) {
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
     * With deviceId "d1", days 7 and timeZone "UTC" this yields
     * "deviceId=d1\ndays=7\ntimeZone=UTC\n". The int goes through StringBuilder.append(int), so it
     * prints as decimal digits.
     */
    public String getUrlEncodedParam() {
        StringBuilder sB = new StringBuilder();
        sB.append("deviceId=");
        sB.append(deviceId);
        sB.append("\n");
        sB.append("days=");
        sB.append(days);
        sB.append("\n");
        sB.append("timeZone=");
        sB.append(timeZone);
        sB.append("\n");
        return sB.toString();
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
     * The same three values in brace form, for example "{deviceId:d1,days:7,timeZone:UTC}".
     */
    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("deviceId:");
        sB.append(deviceId);
        sB.append(",");
        sB.append("days:");
        sB.append(days);
        sB.append(",");
        sB.append("timeZone:");
        sB.append(timeZone);
        sB.append("}");
        return sB.toString();
    }


    /**
     * Leaves days at 0 and both strings null.
     */
    public QueryCloudStatisticsParam() {
    }
}

/*
 * Carries one device timezone request that names the zone by a string timeZoneId. It also holds
 * begin and end SunTime strings in plain and week-based forms, and an integer closeSunTime. Unlike
 * SetDeviceUTCTimezoneParam, it has no integer offset or timezone fields. Nothing is parsed or
 * checked; the values are only held and printed. toString gives brace-delimited key:value text,
 * and getUrlEncodedParam gives newline-terminated key=value lines, both in declaration order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetDeviceUTCTimezoneV2Param implements Serializable {
    public String deviceId;
    public String timeZoneId;
    public String beginSunTime;
    public String endSunTime;
    public String beginWeekSunTime;
    public String endWeekSunTime;
    /**
     * closeSunTime is an int rather than a boolean, so any value can be stored. No meaning for
     * particular values is defined here, and the no-arg constructor leaves it 0.
     */
    public int closeSunTime;

    /**
     * Six of the seven parameters are Strings in the fixed order deviceId, timeZoneId,
     * beginSunTime, endSunTime, beginWeekSunTime and endWeekSunTime. Mixing two of them up is not
     * caught by the compiler.
     */
    public SetDeviceUTCTimezoneV2Param(String deviceId, String timeZoneId, String beginSunTime, String endSunTime, String beginWeekSunTime, String endWeekSunTime, int closeSunTime) {
        this.deviceId = deviceId;
        this.timeZoneId = timeZoneId;
        this.beginSunTime = beginSunTime;
        this.endSunTime = endSunTime;
        this.beginWeekSunTime = beginWeekSunTime;
        this.endWeekSunTime = endWeekSunTime;
        this.closeSunTime = closeSunTime;
    }

    public SetDeviceUTCTimezoneV2Param() {

    }

    public String getBeginSunTime() {
        return beginSunTime;
    }

    public String getBeginWeekSunTime() {
        return beginWeekSunTime;
    }

    public int getCloseSunTime() {
        return closeSunTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEndSunTime() {
        return endSunTime;
    }

    public String getEndWeekSunTime() {
        return endWeekSunTime;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setBeginSunTime(String beginSunTime) {
        this.beginSunTime = beginSunTime;
    }

    public void setBeginWeekSunTime(String beginWeekSunTime) {
        this.beginWeekSunTime = beginWeekSunTime;
    }

    public void setCloseSunTime(int closeSunTime) {
        this.closeSunTime = closeSunTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndSunTime(String endSunTime) {
        this.endSunTime = endSunTime;
    }

    public void setEndWeekSunTime(String endWeekSunTime) {
        this.endWeekSunTime = endWeekSunTime;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId + ",timeZoneId:" + this.timeZoneId + ",beginSunTime:" + this.beginSunTime + ",endSunTime:" + this.endSunTime + ",beginWeekSunTime:" + this.beginWeekSunTime + ",endWeekSunTime:" + this.endWeekSunTime + ",closeSunTime:" + this.closeSunTime + "}";
    }

    /**
     * Writes seven newline-terminated key=value lines, ending with closeSunTime; for example,
     * closeSunTime 1 yields the final line "closeSunTime=1\n". Values are not escaped, so a string
     * containing "\n" or "=" would split or blur its line.
     */
    public String getUrlEncodedParam() {
        StringBuffer sb = new StringBuffer();

        sb.append("deviceId=");
        sb.append(deviceId);
        sb.append("\n");

        sb.append("timeZoneId=");
        sb.append(timeZoneId);
        sb.append("\n");

        sb.append("beginSunTime=");
        sb.append(beginSunTime);
        sb.append("\n");

        sb.append("endSunTime=");
        sb.append(endSunTime);
        sb.append("\n");

        sb.append("beginWeekSunTime=");
        sb.append(beginWeekSunTime);
        sb.append("\n");

        sb.append("endWeekSunTime=");
        sb.append(endWeekSunTime);
        sb.append("\n");

        sb.append("closeSunTime=");
        sb.append(closeSunTime);
        sb.append("\n");

        return sb.toString();
    }
}

/*
 * Carries the fields of one device timezone request: a device id, begin and end Dst times, an
 * integer offset and timezone, an area description and index, and week-based begin and end
 * strings. No field is parsed, validated or cross-checked. Nothing ensures that a begin value
 * precedes its end or that offset agrees with timezone. toString and getUrlEncodedParam both print
 * all nine fields in declaration order. toString uses key:value pairs inside braces, and
 * getUrlEncodedParam uses newline-terminated key=value lines.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetDeviceUTCTimezoneParam implements Serializable {
    public String deviceId;
    public String beginDstTime;
    public String endDstTime;
    /**
     * offset and timezone are ints with no unit or range enforced here, and both are 0 after the
     * no-arg constructor.
     */
    public int offset;
    public int timezone;
    public String areaDesc;
    /**
     * areaIndex is a String, so it goes out exactly as given, leading zeros included.
     */
    public String areaIndex;
    /**
     * Nothing here makes the week-based pair exclusive with beginDstTime and endDstTime; both
     * pairs are carried and printed whenever set.
     */
    public String beginWeekDstTime;
    public String endWeekDstTime;

    /**
     * Seven of the nine parameters are Strings, so swapping two string arguments still compiles;
     * follow the declared parameter order exactly.
     */
    public SetDeviceUTCTimezoneParam(String deviceId, String beginDstTime, String endDstTime, int offset, int timezone, String areaDesc, String areaIndex, String beginWeekDstTime, String endWeekDstTime) {
        this.deviceId = deviceId;
        this.beginDstTime = beginDstTime;
        this.endDstTime = endDstTime;
        this.offset = offset;
        this.timezone = timezone;
        this.areaDesc = areaDesc;
        this.areaIndex = areaIndex;
        this.beginWeekDstTime = beginWeekDstTime;
        this.endWeekDstTime = endWeekDstTime;
    }

    public SetDeviceUTCTimezoneParam() {

    }

    public String getAreaDesc() {
        return areaDesc;
    }

    public String getAreaIndex() {
        return areaIndex;
    }

    public String getBeginDstTime() {
        return beginDstTime;
    }

    public String getBeginWeekDstTime() {
        return beginWeekDstTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEndDstTime() {
        return endDstTime;
    }

    public String getEndWeekDstTime() {
        return endWeekDstTime;
    }

    public int getOffset() {
        return offset;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setAreaDesc(String areaDesc) {
        this.areaDesc = areaDesc;
    }

    public void setAreaIndex(String areaIndex) {
        this.areaIndex = areaIndex;
    }

    public void setBeginDstTime(String beginDstTime) {
        this.beginDstTime = beginDstTime;
    }

    public void setBeginWeekDstTime(String beginWeekDstTime) {
        this.beginWeekDstTime = beginWeekDstTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndDstTime(String endDstTime) {
        this.endDstTime = endDstTime;
    }

    public void setEndWeekDstTime(String endWeekDstTime) {
        this.endWeekDstTime = endWeekDstTime;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId + ",beginDstTime:" + this.beginDstTime + ",endDstTime:" + this.endDstTime + ",offset:" + this.offset + ",timezone:" + this.timezone + ",areaDesc:" + this.areaDesc + ",areaIndex:" + this.areaIndex + ",beginWeekDstTime:" + this.beginWeekDstTime + ",endWeekDstTime:" + this.endWeekDstTime + "}";
    }

    /**
     * Emits nine lines in declaration order. For example, offset 60 and timezone 8 produce the
     * lines "offset=60" and "timezone=8". Unset strings print as "null", and values are not
     * escaped, so an embedded "\n" would split a line.
     */
    public String getUrlEncodedParam() {
        StringBuffer sb = new StringBuffer();

        sb.append("deviceId=");
        sb.append(deviceId);
        sb.append("\n");

        sb.append("beginDstTime=");
        sb.append(beginDstTime);
        sb.append("\n");

        sb.append("endDstTime=");
        sb.append(endDstTime);
        sb.append("\n");

        sb.append("offset=");
        sb.append(offset);
        sb.append("\n");

        sb.append("timezone=");
        sb.append(timezone);
        sb.append("\n");

        sb.append("areaDesc=");
        sb.append(areaDesc);
        sb.append("\n");

        sb.append("areaIndex=");
        sb.append(areaIndex);
        sb.append("\n");

        sb.append("beginWeekDstTime=");
        sb.append(beginWeekDstTime);
        sb.append("\n");

        sb.append("endWeekDstTime=");
        sb.append(endWeekDstTime);
        sb.append("\n");

        return sb.toString();
    }
}

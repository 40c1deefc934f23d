/*
 * Pairs a deviceId with a timeZone string and renders them as {deviceId:...,timeZone:...} through
 * toString, or as two newline-terminated key=value lines through getUrlEncodedParam.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UpdateTimeZoneParam implements Serializable {
    public String deviceId;
    public String timeZone;

    public UpdateTimeZoneParam() {
    }

    public UpdateTimeZoneParam(String deviceId, String timeZone) {
        this.deviceId = deviceId;
        this.timeZone = timeZone;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    @Override
    public String toString() {
        return "{" + 
            "deviceId:" + this.deviceId + ',' + 
            "timeZone:" + this.timeZone + 
        '}';
    }

    /**
     * Values are inserted as set, with no check or conversion of the timeZone text; a null
     * timeZone writes timeZone=null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\n" + 
            "timeZone=" + this.timeZone + "\n" + 
        "";
    }
}

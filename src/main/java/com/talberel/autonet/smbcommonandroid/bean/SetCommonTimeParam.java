/*
 * Bundles five strings (device id, channel id, sn, time and timeType) in a mutable, serializable
 * bean kept by @Keep, with two renderings that list them in constructor order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetCommonTimeParam implements Serializable {

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String deviceId;
    public String channelId;
    public String sn;
    public String time;
    public String timeType;

    /**
     * All five parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * position, such as time and timeType swapped.
     */
    public SetCommonTimeParam(String deviceId, String channelId, String sn, String time, String timeType) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.sn = sn;
        this.time = time;
        this.timeType = timeType;
    }


    /**
     * Every field stays null until it is set.
     */
    public SetCommonTimeParam() {

    }
    /**
     * time is written exactly as stored, with no formatting or parsing, so its text form is
     * whatever the caller set; a null time prints as time=null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n" +
                "sn=" + sn + "\n" +
                "time=" + time + "\n" +
                "timeType=" + timeType + "\n";
    }

    @Override
    public String toString() {
        // Fields are comma-separated with none after the last, as in
        // {deviceId:d1,channelId:2,sn:s,time:t,timeType:x}.
        return "{" +
                "deviceId:" + deviceId + "," +
                "channelId:" + channelId + "," +
                "sn:" + sn + "," +
                "time:" + time + "," +
                "timeType:" + timeType + "" +
                "}";
    }



}

/*
 * Carries a device ID, channel ID and two pairs of time strings, beginTime/endTime and
 * utcBeginTime/utcEndTime, as a mutable bean with public fields, getters and setters.
 * getUrlEncodedParam and toString render all six values in constructor order, as
 * newline-terminated key=value lines or as a braced key:value summary.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CloudRecordsQueryNumParam implements Serializable  {
    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * 设备通道号
     */
    public String channelId;

    /**
     * 开始时间
     */
    public String beginTime;

    /**
     * 结束时间
     */
    public String endTime;

    /**
     * UTC开始时间
     */
    public String utcBeginTime;

    /**
     * UTC结束时间
     */
    public String utcEndTime;

    /**
     * All six parameters are strings, so the compiler cannot tell the plain and UTC time pairs
     * apart; nothing here checks their format, that each begin precedes its end, or that the two
     * pairs agree.
     */
    public CloudRecordsQueryNumParam(String deviceId, String channelId, String beginTime, String endTime, String utcBeginTime, String utcEndTime) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.utcBeginTime = utcBeginTime;
        this.utcEndTime = utcEndTime;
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

    public String getUrlEncodedParam(){
        String param = "";
        // Writes every field even when only one time pair is filled; e.g. with just the IDs,
        // beginTime "b" and endTime "e" set, the output still ends with the lines
        // utcBeginTime=null and utcEndTime=null.
        param += "deviceId=" + deviceId + "\n" +
        "channelId=" + channelId + "\n" +
        "beginTime=" + beginTime + "\n" +
        "endTime=" + endTime + "\n" +
        "utcBeginTime=" + utcBeginTime + "\n" +
        "utcEndTime=" + utcEndTime + "\n";
        return param;
    }

    public String getUtcBeginTime() {
        return utcBeginTime;
    }

    public String getUtcEndTime() {
        return utcEndTime;
    }

    /**
     * Setter "beginTime"
     * 开始时间
     * @param beginTime 开始时间
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Setter "channelId"
     * 设备通道号
     * @param channelId 设备通道号
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Setter "deviceId"
     * 设备ID
     * @param deviceId 设备ID
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Setter "endTime"
     * 结束时间
     * @param endTime 结束时间
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Setter "utcBeginTime"
     * UTC开始时间
     * @param utcBeginTime UTC开始时间
     */
    public void setUtcBeginTime(String utcBeginTime) {
        this.utcBeginTime = utcBeginTime;
    }

    /**
     * Setter "utcEndTime"
     * UTC结束时间
     * @param utcEndTime UTC结束时间
     */
    public void setUtcEndTime(String utcEndTime) {
        this.utcEndTime = utcEndTime;
    }

    @Override
    public String toString() {
        String param = "{";
        // Holds the same six fields as getUrlEncodedParam, joined by commas with colons inside
        // braces and no trailing separator.
        param += "deviceId:" + deviceId +
        ",channelId:" + channelId +
        ",beginTime:" + beginTime +
        ",endTime:" + endTime +
        ",utcBeginTime:" + utcBeginTime +
        ",utcEndTime:" + utcEndTime;
        param += "}";
        return param;
    }

    /**
     * Leaves all six strings null.
     */
    public CloudRecordsQueryNumParam() {}
}

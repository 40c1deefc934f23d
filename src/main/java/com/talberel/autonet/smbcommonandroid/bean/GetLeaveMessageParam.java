/*
 * Holds the request fields for a message/alarm list query: alarm type and group, begin and end
 * alarm ids and times, channel, count, device catalog and id, multiFlag, token and lastEventTime.
 * A caller fills them through the constructor or the setters, then turns them into text with
 * getUrlEncodedParam or toString. Neither method checks the values or the order of the begin and
 * end bounds; each value is copied into the text exactly as stored.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetLeaveMessageParam implements Serializable {
    public String alarmType;
    public String alarmGroup;
    /**
     * beginAlarmId and endAlarmId are longs, so after the no-argument constructor they hold 0.
     * That 0 is written out as "0" instead of being left out.
     */
    public long beginAlarmId;
    public String beginTime;
    public String channelId;
    /**
     * count and multiFlag are ints and default to 0 in the same way.
     */
    public int count;
    public String deviceCatalog;
    public String deviceId;
    public long endAlarmId;
    public String endTime;
    public int multiFlag;
    public String token;
    public String lastEventTime;

    /**
     * The thirteen arguments follow field declaration order. Several neighbouring ones are
     * Strings, so a swap is not caught by the compiler.
     */
    public GetLeaveMessageParam(String alarmType, String alarmGroup, long beginAlarmId, String beginTime, String channelId, int count, String deviceCatalog, String deviceId, long endAlarmId, String endTime, int multiFlag, String token, String lastEventTime) {
        this.alarmType = alarmType;
        this.alarmGroup = alarmGroup;
        this.beginAlarmId = beginAlarmId;
        this.beginTime = beginTime;
        this.channelId = channelId;
        this.count = count;
        this.deviceCatalog = deviceCatalog;
        this.deviceId = deviceId;
        this.endAlarmId = endAlarmId;
        this.endTime = endTime;
        this.multiFlag = multiFlag;
        this.token = token;
        this.lastEventTime = lastEventTime;
    }

    public String getAlarmGroup() {
        return alarmGroup;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public long getBeginAlarmId() {
        return beginAlarmId;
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

    public String getDeviceCatalog() {
        return deviceCatalog;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getEndAlarmId() {
        return endAlarmId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLastEventTime() {
        return lastEventTime;
    }

    public int getMultiFlag() {
        return multiFlag;
    }

    public String getToken() {
        return token;
    }

    /**
     * Builds one key=value pair per line, in field order, with every line ending in \n, the last
     * one included. Values are plain string forms with no escaping, and a null String prints as
     * null. For example, alarmType "a" with the other fields unset begins
     * alarmType=a\nalarmGroup=null\nbeginAlarmId=0\n…
     */
    public String getUrlEncodedParam() {
        return "alarmType=" + alarmType + "\n" +
                "alarmGroup=" + alarmGroup + "\n" +
                "beginAlarmId=" + beginAlarmId + "\n" +
                "beginTime=" + beginTime + "\n" +
                "channelId=" + channelId + "\n" +
                "count=" + count + "\n" +
                "deviceCatalog=" + deviceCatalog + "\n" +
                "deviceId=" + deviceId + "\n" +
                "endAlarmId=" + endAlarmId + "\n" +
                "endTime=" + endTime + "\n" +
                "multiFlag=" + multiFlag + "\n" +
                "token=" + token + "\n" +
                "lastEventTime=" + lastEventTime + "\n" ;
    }

    public void setAlarmGroup(String alarmGroup) {
        this.alarmGroup = alarmGroup;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setBeginAlarmId(long beginAlarmId) {
        this.beginAlarmId = beginAlarmId;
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

    public void setDeviceCatalog(String deviceCatalog) {
        this.deviceCatalog = deviceCatalog;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndAlarmId(long endAlarmId) {
        this.endAlarmId = endAlarmId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLastEventTime(String lastEventTime) {
        this.lastEventTime = lastEventTime;
    }

    public void setMultiFlag(int multiFlag) {
        this.multiFlag = multiFlag;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Gives the same values as getUrlEncodedParam in a single brace-wrapped, comma-separated
        // key:value form, with nothing quoted.
        return "{alarmType:" + alarmType + ",alarmGroup:" + alarmGroup + ",beginAlarmId:" + beginAlarmId + ",beginTime:" + beginTime + ",channelId:" + channelId + ",count:" + count + ",deviceCatalog:" + deviceCatalog + ",deviceId:" + deviceId + ",endAlarmId:" + endAlarmId + ",endTime:" + endTime + ",multiFlag:" + multiFlag + ",token:" + token + ",lastEventTime:" + lastEventTime + "}";
    }

    /**
     * Leaves every String null and every number 0.
     */
    public GetLeaveMessageParam() {
    }
}

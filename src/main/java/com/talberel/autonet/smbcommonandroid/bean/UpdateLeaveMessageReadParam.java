/*
 * Holds the request parameters for updating the read state of leave messages as one flat set of
 * public fields. Callers fill it either through the fourteen-argument constructor or through the
 * no-argument constructor plus setters. Two text forms are built from the same fields in the same
 * fixed order: getUrlEncodedParam gives one key=value line per field, and toString gives a single
 * brace-wrapped key:value list. @Keep stops code shrinking from removing or renaming the class and
 * its members. The objects are Serializable and hold no state beyond these fields.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Description: 更新留言已读状态请求参数
 */
@Keep
public class UpdateLeaveMessageReadParam implements Serializable {
    /// @fields alarmType - 类型：string, 描述：告警消息类型;
    public String alarmType;
    /// @fields alarmGroup - 类型：string, 描述：组ID;
    public String alarmGroup;
    /// @fields beginAlarmId - 类型：long, 描述：开始alarmId;
    public long beginAlarmId;
    /// @fields beginTime - 类型：string, 描述：开始时间;
    public String beginTime;
    /// @fields channelId - 类型：string, 描述：通道ID;
    public String channelId;
    /// @fields count - 类型：int, 描述：数量;
    public int count;
    /// @fields deviceCatalog - 类型：string, 描述：设备类型;
    public String deviceCatalog;
    /// @fields deviceId - 类型：string, 描述：设备ID;
    public String deviceId;
    /// @fields endAlarmId - 类型：long, 描述：结束alarmId;
    public long endAlarmId;
    /// @fields endTime - 类型：string, 描述：结束时间;
    public String endTime;
    /// @fields multiFlag - 类型：int, 描述：取多设备消息标识;
    public int multiFlag;
    /// @fields token - 类型：string, 描述：token;
    public String token;
    /// @fields lastEventTime - 类型：string, 描述：消息搜索起始时间;
    public String lastEventTime;
    /// @fields updateReadStatus - 类型：string, 描述：待更新的留言状态;
    public String updateReadStatus;

    /**
     * Each getter returns its field with no copying or defaulting, so a String field that was
     * never set reads as null and a numeric one reads as 0.
     */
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

    public String getUpdateReadStatus() {
        return updateReadStatus;
    }

    /**
     * Description: 请求参数按 key=value 逐行拼接
     */
    public String getUrlEncodedParam() {
        // The output has exactly fourteen lines, each ending in \n, including the last one. The
        // lines follow the field order below, not the order of the getters. Values go in through
        // StringBuilder.append with no encoding, so a null String prints as null and an unset long
        // or int prints as 0. For example, with only deviceId d1 set, the text begins
        // alarmType=null, alarmGroup=null, beginAlarmId=0, each on its own line.
        StringBuilder p = new StringBuilder();

        p.append("alarmType=").append(alarmType).append("\n")
                .append("alarmGroup=").append(alarmGroup).append("\n")
                .append("beginAlarmId=").append(beginAlarmId).append("\n")
                .append("beginTime=").append(beginTime).append("\n")
                .append("channelId=").append(channelId).append("\n")
                .append("count=").append(count).append("\n")
                .append("deviceCatalog=").append(deviceCatalog).append("\n")
                .append("deviceId=").append(deviceId).append("\n")
                .append("endAlarmId=").append(endAlarmId).append("\n")
                .append("endTime=").append(endTime).append("\n")
                .append("multiFlag=").append(multiFlag).append("\n")
                .append("token=").append(token).append("\n")
                .append("lastEventTime=").append(lastEventTime).append("\n")
                .append("updateReadStatus=").append(updateReadStatus).append("\n");
        return p.toString();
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

    public void setUpdateReadStatus(String updateReadStatus) {
        this.updateReadStatus = updateReadStatus;
    }

    @Override
    public String toString() {
        // Uses the same fields in the same order as getUrlEncodedParam, joined by commas inside
        // one pair of braces, with no quoting and no trailing comma. For example:
        // {alarmType:null,alarmGroup:g1,beginAlarmId:0,...}.
        return "{" +
                "alarmType:" + alarmType + "," +
                "alarmGroup:" + alarmGroup + "," +
                "beginAlarmId:" + beginAlarmId + "," +
                "beginTime:" + beginTime + "," +
                "channelId:" + channelId + "," +
                "count:" + count + "," +
                "deviceCatalog:" + deviceCatalog + "," +
                "deviceId:" + deviceId + "," +
                "endAlarmId:" + endAlarmId + "," +
                "endTime:" + endTime + "," +
                "multiFlag:" + multiFlag + "," +
                "token:" + token + "," +
                "lastEventTime:" + lastEventTime + "," +
                "updateReadStatus:" + updateReadStatus +
                "}";
    }

    /**
     * Arguments are assigned one to one in declaration order. Many neighbours share a type
     * (beginAlarmId and endAlarmId are both long, most others are String), so swapped arguments
     * still compile.
     */
    public UpdateLeaveMessageReadParam(String alarmType, String alarmGroup, long beginAlarmId, String beginTime, String channelId, int count, String deviceCatalog, String deviceId, long endAlarmId, String endTime, int multiFlag, String token, String lastEventTime, String updateReadStatus) {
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
        this.updateReadStatus = updateReadStatus;
    }

    /**
     * Leaves every String at null and every long or int at 0. Callers must set each value the
     * request needs before building text from it, because an unset number is written as 0, the
     * same as a real zero.
     */
    public UpdateLeaveMessageReadParam() {
    }
}

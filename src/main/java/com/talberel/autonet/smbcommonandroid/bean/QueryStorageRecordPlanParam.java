/*
 * Request parameter for a recording-plan query: a device id plus a list of channel ids, rendered
 * either as key=value lines or as braces text.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class QueryStorageRecordPlanParam implements Serializable {

    /**
     * 设备ID
     */
    public String deviceId = null;
    /**
     * 通道列表
     */
    public List<String> channelIds = null;

    /**
     * Stores the raw channel list by reference, without copying it or checking its element type.
     */
    public QueryStorageRecordPlanParam(String deviceId, List channelIds) {
        this.deviceId = deviceId;
        this.channelIds = channelIds;
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取Url编码参数
     */
    public String getUrlEncodedParam() {
        // Channel ids are appended with the list's own toString, not listToString, so the format
        // depends on the List class passed in, and a null list prints "null" where toString below
        // prints "[]".
        return "" +
                "deviceId=" + deviceId + "\n" +
                "channelIds=" + channelIds + "\n" +
                "";
    }

    /**
     * 列表转string
     */
    public String listToString(List list) {
        // Null or empty gives "[]"; otherwise the ids are joined with commas, with no spaces,
        // inside brackets.
        if (list == null || list.size() == 0)
            return "[]";
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        for (Object obj : list) {
            stringBuffer.append(obj.toString());
            stringBuffer.append(",");
        }
        // Removes the final comma: ["c1","c2"] becomes "[c1,c2," and then "[c1,c2]".
        stringBuffer.delete(stringBuffer.length() - ",".length(), stringBuffer.length());
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    public void setChannelIds(List channelIds) {
        this.channelIds = channelIds;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * For example, "d1" with channels c1 and c2 renders as {deviceId:d1,channelIds:[c1,c2]}.
     */
    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId + "," +
                "channelIds:" + listToString(channelIds) +
                "}";
    }

    public QueryStorageRecordPlanParam() {
    }
}

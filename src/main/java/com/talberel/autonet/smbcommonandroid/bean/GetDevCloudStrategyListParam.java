/*
 * Carries a device id, a channel id, a list of unique ids and a list of integer cloud statuses for
 * a strategy-list query. It renders them as name=value lines or as a brace summary.
 * getUrlEncodedParam prints each list through the list's own toString, which gives "[1, 2]" with
 * spaces for the usual JDK lists and "null" when unset. toString prints through listToString,
 * which gives "[1,2]", and "[]" for null.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDevCloudStrategyListParam implements Serializable {
    //设备SN
    public String deviceId;
    //通道ID
    public String channelId;
    /**
     * Strings stored by reference, not copied; duplicates are kept as given.
     */
    public List<String> uniqueIds;
    /**
     * Integer values, unlike the String status list in GetCloudStorageEnableParam.
     */
    public List<Integer> cloudStatusList;

    /**
     * The two lists are kept as passed, so later edits by the caller show through here.
     */
    public GetDevCloudStrategyListParam(String deviceId, String channelId, List<String> uniqueIds, List<Integer> cloudStatusList) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.uniqueIds = uniqueIds;
        this.cloudStatusList = cloudStatusList;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<Integer> getCloudStatusList() {
        return cloudStatusList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getUniqueIds() {
        return uniqueIds;
    }

    public GetDevCloudStrategyListParam() {
    }

    /**
     * Always four newline-terminated lines in fixed order. Example: deviceId "D", channelId "1",
     * uniqueIds ["u"] and an unset cloudStatusList give
     * "deviceId=D\nchannelId=1\nuniqueIds=[u]\ncloudStatusList=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("deviceId").append('=').append(deviceId).append('\n');
        sb.append("channelId").append('=').append(channelId).append('\n');
        sb.append("uniqueIds").append('=').append(uniqueIds).append('\n');
        sb.append("cloudStatusList").append('=').append(cloudStatusList).append('\n');
        return sb.toString();
    }

    /**
     * Returns "[]" for null or empty lists; otherwise it joins element strings with commas and
     * removes the last comma. A null Integer or String element throws NullPointerException at
     * toString.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0)
            return "[]";
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString()).append(",");
        }
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCloudStatusList(List<Integer> cloudStatusList) {
        this.cloudStatusList = cloudStatusList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUniqueIds(List<String> uniqueIds) {
        this.uniqueIds = uniqueIds;
    }

    @Override
    public String toString() {
        // Both lists go through listToString, so null and empty lists both print "[]" here.
        return "{" +
                "deviceId:" + deviceId + "," +
                "channelId:" + channelId + "," +
                "uniqueIds:" + listToString(uniqueIds) + "," +
                "cloudStatusList:" + listToString(cloudStatusList) +
                "}";
    }
}

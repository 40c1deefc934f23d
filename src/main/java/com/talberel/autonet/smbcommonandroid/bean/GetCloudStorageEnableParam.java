/*
 * Carries a device id, a channel id and a list of cloud-status strings, and renders them as
 * name=value lines or as a brace summary. The two outputs format the list differently.
 * getUrlEncodedParam appends the List object, so it uses the list's own toString ("[a, b]" with
 * spaces for the usual JDK lists, "null" when unset). toString goes through listToString, which
 * gives "[a,b]", and "[]" when the list is null.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetCloudStorageEnableParam implements Serializable {
    //设备SN
    public String deviceId;
    //通道ID
    public String channelId;
    /**
     * Holds status values as strings; the list object is stored by reference, not copied.
     */
    public List<String> cloudStatusList;

    public GetCloudStorageEnableParam(String deviceId, String channelId, List<String> cloudStatusList) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.cloudStatusList = cloudStatusList;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<String> getCloudStatusList() {
        return cloudStatusList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public GetCloudStorageEnableParam() {
    }

    /**
     * Always three lines, each ending in '\n', in the order deviceId, channelId, cloudStatusList;
     * values are not escaped.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("deviceId").append('=').append(deviceId).append('\n');
        sb.append("channelId").append('=').append(channelId).append('\n');
        sb.append("cloudStatusList").append('=').append(cloudStatusList).append('\n');
        return sb.toString();
    }

    /**
     * Returns "[]" for a null or empty list; otherwise it joins element strings with commas and
     * removes the trailing one. A null element throws NullPointerException.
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

    public void setCloudStatusList(List<String> cloudStatusList) {
        this.cloudStatusList = cloudStatusList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId + "," +
                "channelId:" + channelId + "," +
                "cloudStatusList:" + listToString(cloudStatusList) +
                "}";
    }
}

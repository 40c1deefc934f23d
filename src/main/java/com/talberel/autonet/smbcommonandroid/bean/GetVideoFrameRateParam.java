/*
 * Carries a device identifier and a list of channel numbers as a serializable request bean, with
 * two text renderings of those fields that format the list differently.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 获取云台设备摄像机的帧率信息
 */
@Keep
public class GetVideoFrameRateParam implements Serializable {
    /**
     * 设备唯一标识
     */
    public String deviceId;
    /**
     * 请求查询的通道号列表
     */
    public List<String> remoteChannels;


    /**
     * The raw List is stored as given, so the caller's list object is shared and its element types
     * are not checked.
     */
    public GetVideoFrameRateParam(String deviceId, List remoteChannels) {
        this.deviceId = deviceId;
        this.remoteChannels = remoteChannels;
    }

    public GetVideoFrameRateParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getRemoteChannels() {
        return remoteChannels;
    }

    /**
     * The list is appended through its own toString, not through listToString. A null list
     * therefore prints null, and an ArrayList of 1 and 2 prints [1, 2] with a space.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId")
                .append("=")
                .append(this.deviceId)
                .append("\n");
        builder.append("remoteChannels")
                .append("=")
                .append(this.remoteChannels)
                .append("\n");
        return builder.toString();
    }

    /**
     * Returns [] for a null or empty list. Otherwise it joins each element's toString with commas,
     * so a list of 1 and 2 becomes [1,2]. Every element must be non-null, since o.toString() is
     * called on each. The earlier checks guarantee at least one element, so a comma always exists
     * for the deletion to remove.
     */
    public String listToString(List list) {
        if (list == null) {
            return "[]";
        }
        if (list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString());
            sb.append(",");
        }
        // drop the trailing comma
        sb.delete(sb.length() - 1, sb.length());
        return sb.append("]").toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRemoteChannels(List remoteChannels) {
        this.remoteChannels = remoteChannels;
    }

    /**
     * The list goes through listToString here, so a null remoteChannels prints [] rather than the
     * null that getUrlEncodedParam shows.
     */
    @Override
    public String toString() {
        return "{" +
                "deviceId" + ":" + this.deviceId + "," +
                "remoteChannels" + ":" + this.listToString(this.remoteChannels) +
                "}";
    }
}

/*
 * Holds a device id and a list of channel id strings and renders them as key=value lines through
 * getUrlEncodedParam, or as a brace summary through toString. The two differ for the list:
 * getUrlEncodedParam appends the list object itself, while toString formats it with listToString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CheckChannelAvailableParam implements Serializable {
    /** 设备ID */
    public String deviceId;
    /** 通道ID */
    public List<String> channelIds;

    public CheckChannelAvailableParam(String deviceId, List channelIds) {
        this.deviceId = deviceId;
        this.channelIds = channelIds;
    }

    public CheckChannelAvailableParam() {}

    public List<String> getChannelIds() {
        return channelIds;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUrlEncodedParam() {
        StringBuilder buffer = new StringBuilder();

        buffer.append("deviceId=").append(deviceId).append("\n");
        // Uses the list's own toString: for a java.util.ArrayList of "c1" and "c2" that is "[c1,
        // c2]" with a space, and a null list gives "channelIds=null".
        buffer.append("channelIds=").append(channelIds).append("\n");
        return buffer.toString();
    }

    public void setChannelIds(List channelIds) {
        this.channelIds = channelIds;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("{");
        sb.append("deviceId:").append(deviceId);
        sb.append(",channelIds:").append(listToString(channelIds));
        sb.append("}");
      return sb.toString();
    }
    /**
     * A null or empty list gives "[]", and any other list gives "[c1,c2]" with no spaces, since
     * each element is followed by a comma and the final one is deleted. A null element throws
     * NullPointerException.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            String temp = o.toString();
            sb.append(temp);
            sb.append(",");
        }
        // drop the trailing comma
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }
}

/*
 * Carries a device id, a list of channel ids and a client local-time string, and renders them as
 * text. getUrlEncodedParam writes one newline-terminated line per field. toString wraps the fields
 * in braces and uses listToString for the channel list.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetDeviceSirenStartParam implements Serializable {
    public String deviceId;
    public List<String> channels;
    public String clientLocalTime;

    public SetDeviceSirenStartParam(String deviceId, List<String> channels, String clientLocalTime) {
        this.deviceId = deviceId;
        this.channels = channels;
        this.clientLocalTime = clientLocalTime;
    }

    public List<String> getChannels() {
        return channels;
    }

    public String getClientLocalTime() {
        return clientLocalTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The channel list is printed with the list's own toString. A java.util list of 1 and 2 gives
     * channels=[1, 2] with a space, whereas toString gives [1,2]. A null list prints null here.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId=").append(deviceId);
        sb.append("\n");
        sb.append("channels=").append(channels);
        sb.append("\n");
        sb.append("clientLocalTime=").append(clientLocalTime);
        sb.append("\n");

        return sb.toString();
    }

    public SetDeviceSirenStartParam() {
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }

    public void setClientLocalTime(String clientLocalTime) {
        this.clientLocalTime = clientLocalTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    public String toString() {
        return "{deviceId:" + deviceId + ",channels:" + listToString(channels) + ",clientLocalTime:" + clientLocalTime + "}";
    }

    /**
     * Null or empty input yields []. Otherwise each element is followed by a comma, and the last
     * comma is then deleted. A null element throws NullPointerException at o.toString().
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }
}

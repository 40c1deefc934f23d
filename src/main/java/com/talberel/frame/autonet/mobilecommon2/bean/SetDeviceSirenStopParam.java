/*
 * Carries a device id and a list of channel ids and renders them as text. getUrlEncodedParam
 * writes newline-terminated key=value lines using the list's own toString, while toString uses
 * listToString. The two outputs therefore differ for a null list: null versus [].
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetDeviceSirenStopParam implements Serializable {
    public String deviceId;
    public List<String> channels;

    public SetDeviceSirenStopParam(String deviceId, List<String> channels) {
        this.deviceId = deviceId;
        this.channels = channels;
    }

    public List<String> getChannels() {
        return channels;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId=").append(deviceId);
        sb.append("\n");
        sb.append("channels=").append(channels);
        sb.append("\n");

        return sb.toString();
    }

    /**
     * Leaves deviceId and channels null until the setters run, so toString then prints the
     * channels as [].
     */
    public SetDeviceSirenStopParam() {
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    public String toString() {
        return "{deviceId:" + deviceId + ",channels:" + listToString(channels) + "}";
    }

    /**
     * Joins element strings with bare commas inside brackets, so 1 and 2 become [1,2]. Null or
     * empty input gives [], and a null element throws NullPointerException.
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

package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetDeviceSirenStartParam implements Serializable {
    public List<Integer> channels;
    public String clientLocalTime;
    public String deviceId;


    /**
     * Takes a raw List and stores the given reference, so later changes to the caller's list show
     * up here.
     */
    public SetDeviceSirenStartParam(String deviceId, String clientLocalTime, List channels) {
        this.deviceId = deviceId;
        this.clientLocalTime = clientLocalTime;
        this.channels = channels;
    }

    public List<Integer> getChannels() {
        return this.channels;
    }

    public String getClientLocalTime() {
        return this.clientLocalTime;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\nclientLocalTime=" + this.clientLocalTime + "\nchannels=" + this.channels + "\n";
    }

    /**
     * Returns [] for null or empty input. Otherwise channels 1 and 2 build [1,2, and removing the
     * trailing comma gives [1,2]. A null element throws NullPointerException.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object obj : list) {
            sb.append(obj.toString());
            sb.append(",");
        }
        // drop the trailing comma
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setChannels(List channels) {
        this.channels = channels;
    }

    public void setClientLocalTime(String clientLocalTime) {
        this.clientLocalTime = clientLocalTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + ",clientLocalTime:" + this.clientLocalTime + ",channels:" + listToString(this.channels) + "}";
    }

    public SetDeviceSirenStartParam() {
    }
}

/*
 * Carries an iris change request for one device channel: a device id, a channel id and a change
 * string. The change value is not checked, so any string, including one outside the noted
 * operations, is stored and printed as given. The three fields render either as newline-separated
 * name=value lines or as a braced string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetZoomIrisParam implements Serializable {
    /**
     * change : 操作 OPEN   打开  CLOSE   关闭
     */

    public String deviceId;
    public String channelId;
    public String change;

    public SetZoomIrisParam(String deviceId, String channelId, String change) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.change = change;
    }

    public SetZoomIrisParam() {
    }

    public String getChange() {
        return change;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Emits three name=value lines, each newline-terminated. For example, change "OPEN" on channel
     * "0" gives channelId=0 followed by change=OPEN.
     */
    public String getUrlEncodedParam() {
        StringBuilder temp = new StringBuilder();
        temp.append("deviceId=" + deviceId + "\n");
        temp.append("channelId=" + channelId + "\n");
        temp.append("change=" + change + "\n");
        return temp.toString();
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        StringBuilder temp = new StringBuilder();
        temp.append("{");
        temp.append("deviceId:" + deviceId + "," + "channelId:" + channelId + "," + "change:" + change);
        temp.append("}");
        return temp.toString();
    }

}

/*
 * Carries four strings: a channel id, a device id, an interval and an action. The interval is kept
 * as text, not as a number. Values are set through public fields, setters or the four-argument
 * constructor, and each string renderer lists the fields in that same order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class RainBrushControlParam implements Serializable {

    // 通道编号
    public String channelId;
    // 设备编号
    public String deviceId;
    // 间隔时间
    public String interval;
    // 雨刷动作
    public String action;


    public String getAction() {
        return action;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getInterval() {
        return interval;
    }

    /**
     * Starts with channelId, not deviceId. For example, channelId "c1", deviceId "d1", interval
     * "5" and action "x" give "channelId=c1\ndeviceId=d1\ninterval=5\naction=x\n". A null field
     * appears as "null".
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("channelId=");
        builder.append(channelId);
        builder.append("\n");
        builder.append("deviceId=");
        builder.append(deviceId);
        builder.append("\n");
        builder.append("interval=");
        builder.append(interval);
        builder.append("\n");
        builder.append("action=");
        builder.append(action);
        builder.append("\n");
        return builder.toString();
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds a single line such as {channelId:c1,deviceId:d1,interval:5,action:x}, with no
        // trailing comma.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("channelId:").append(channelId).append(",");
        builder.append("deviceId:").append(deviceId).append(",");
        builder.append("interval:").append(interval).append(",");
        builder.append("action:").append(action);
        builder.append("}");
        return builder.toString();
    }


    public RainBrushControlParam() {
    }

    /**
     * channelId comes before deviceId here. Both are Strings, so swapping them compiles silently.
     */
    public RainBrushControlParam(String channelId, String deviceId, String interval, String action) {
        this.channelId = channelId;
        this.deviceId = deviceId;
        this.interval = interval;
        this.action = action;
    }
}

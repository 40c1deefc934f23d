/*
 * Carries the device, channel and validity window for a temporary password configuration as a
 * mutable serializable bean, rendered either as newline-separated key=value lines by
 * getUrlEncodedParam or as a brace text by toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CreateTempPasswordConfigParam implements Serializable {

    public String deviceId;    // 设备ID
    public String channelId;   // 通道号
    public String channelSn;   // 通道序列号
    public long startTime;     // 密码生效开始时间(时间戳)
    public long endTime;       // 密码生效结束时间(时间戳)

    /**
     * Stores the window as given; nothing checks that startTime precedes endTime or that the ids
     * are non-null.
     */
    public CreateTempPasswordConfigParam(String deviceId, String channelId, String channelSn, long startTime, long endTime) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.channelSn = channelSn;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelSn() {
        return channelSn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Concatenates raw values, so the long timestamps appear in decimal and null ids as the text
     * null; with startTime 100 and endTime 200 the last two lines are startTime=100 and
     * endTime=200.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" + "channelId=" + channelId + "\n" + "channelSn=" + channelSn + "\n" + "startTime=" + startTime + "\n" + "endTime=" + endTime + "\n";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelSn(String channelSn) {
        this.channelSn = channelSn;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "{deviceId:" + deviceId + "," + "channelId:" + channelId + "," + "channelSn:" + channelSn + "," + "startTime:" + startTime + "," + "endTime:" + endTime + "}";
    }

    public CreateTempPasswordConfigParam() {
    }
}

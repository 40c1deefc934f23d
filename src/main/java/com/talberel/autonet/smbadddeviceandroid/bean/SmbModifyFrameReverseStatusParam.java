/*
 * Carries a device id, a channel id and a direction string and renders them as text, with no check
 * on their values. getUrlEncodedParam gives three newline-terminated name=value lines and toString
 * gives {deviceId:..,channelId:..,direction:..}, both in the same field order.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SmbModifyFrameReverseStatusParam implements Serializable {

    public String deviceId;
    public String channelId;
    public String direction;

    public SmbModifyFrameReverseStatusParam(String deviceId, String channelId, String direction) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.direction = direction;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * Values are appended unchanged, and a null field writes the text null. Example: deviceId d1,
     * channelId 0 and direction null give deviceId=d1, channelId=0 and direction=null, each
     * followed by a newline.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId").append("=").append(deviceId).append("\n");
        builder.append("channelId").append("=").append(channelId).append("\n");
        builder.append("direction").append("=").append(direction).append("\n");
        return builder.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId + ","
                + "channelId:" + channelId + ","
                + "direction:" + direction + "}";
    }

    /**
     * Leaves all three fields null until they are set.
     */
    public SmbModifyFrameReverseStatusParam() {
    }
}

/*
 * Holds a sensitivity setting for one channel of a device: deviceId, channelId, an int sensitivity
 * and a type string. It offers getters and setters plus two text forms: toString in braces and
 * getUrlEncodedParam as newline-ended name=value lines.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NvrSensitiveConfigParam implements Serializable {
    public String deviceId;
    public String channelId;
    /**
     * Primitive int, so it is 0 until set; the class accepts any int without a range check.
     */
    public int sensitivity;
    public String type;

    public NvrSensitiveConfigParam(String deviceId, String channelId, int sensitivity, String type) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.sensitivity = sensitivity;
        this.type = type;
    }

    public NvrSensitiveConfigParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId
                + ",channelId:" + this.channelId
                + ",sensitivity:" + this.sensitivity
                + ",type:" + this.type
                + "}";
    }

    public String getUrlEncodedParam() {
        StringBuffer roleSB = new StringBuffer();
        roleSB.append("deviceId=").append(deviceId).append("\n");
        roleSB.append("channelId=").append(channelId).append("\n");
        // append(int) writes the decimal digits, so sensitivity 50 gives the line sensitivity=50,
        // while the string fields print null when unset.
        roleSB.append("sensitivity=").append(sensitivity).append("\n");
        roleSB.append("type=").append(type).append("\n");

        return roleSB.toString();
    }
}

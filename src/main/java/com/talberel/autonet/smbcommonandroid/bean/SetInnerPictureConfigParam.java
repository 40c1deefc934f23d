/*
 * Holds a device id, a channel id, a boxed Boolean enable flag and an int location for one
 * request. Nothing is validated. toString renders the values as brace-delimited key:value text,
 * and getUrlEncodedParam renders them as newline-terminated key=value lines in the same order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetInnerPictureConfigParam implements Serializable {
    public String deviceId;
    public String channelId;
    /**
     * A boxed Boolean, unlike the primitive flags in the sibling beans, so it can be null. Null
     * prints as "null" in both text forms, and unboxing it to a boolean would throw
     * NullPointerException.
     */
    public Boolean enable;
    /**
     * No range check; the value is 0 after the no-arg constructor.
     */
    public int location;

    public SetInnerPictureConfigParam(String deviceId, String channelId, Boolean enable, int location) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.enable = enable;
        this.location = location;
    }

    public SetInnerPictureConfigParam() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Boolean getEnable() {
        return enable;
    }

    public int getLocation() {
        return location;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + ",enable:" + this.enable + ",location:" + this.location + "}";
    }

    /**
     * For example, enable null and location 2 give the lines "enable=null" and "location=2".
     */
    public String getUrlEncodedParam() {
        StringBuffer sb = new StringBuffer();

        sb.append("deviceId=");
        sb.append(deviceId);
        sb.append("\n");

        sb.append("channelId=");
        sb.append(channelId);
        sb.append("\n");

        sb.append("enable=");
        sb.append(enable);
        sb.append("\n");

        sb.append("location=");
        sb.append(location);
        sb.append("\n");

        return sb.toString();
    }
}

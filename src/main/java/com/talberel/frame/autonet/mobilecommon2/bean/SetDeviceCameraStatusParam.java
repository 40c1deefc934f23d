/*
 * Carries a device id, a channel id, an enable-type string and a boolean flag, and renders them as
 * text in two forms. getUrlEncodedParam writes one newline-terminated key=value line per field;
 * toString writes the same fields comma-separated inside braces.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class SetDeviceCameraStatusParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String enableType;
    public boolean enable;

    public SetDeviceCameraStatusParam(String deviceId, String channelId, String enableType, boolean enable) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.enableType = enableType;
        this.enable = enable;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getEnable() {
        return enable;
    }

    public String getEnableType() {
        return enableType;
    }

    /**
     * Fields are written in the order deviceId, channelId, enableType, enable. Null strings appear
     * as the word null, and the boolean prints as true or false, for example enable=true on the
     * last line.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId=").append(deviceId);
        sb.append("\n");
        sb.append("channelId=").append(channelId);
        sb.append("\n");
        sb.append("enableType=").append(enableType);
        sb.append("\n");
        sb.append("enable=").append(enable);
        sb.append("\n");

        return sb.toString();
    }

    /**
     * Leaves the strings null and enable false until the setters run.
     */
    public SetDeviceCameraStatusParam() {
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEnableType(String enableType) {
        this.enableType = enableType;
    }

    @NonNull
    @Override
    public String toString() {
        return "{deviceId:" + deviceId + ",channelId:" + channelId + ",enableType:" + enableType + ",enable:" + enable + "}";
    }
}

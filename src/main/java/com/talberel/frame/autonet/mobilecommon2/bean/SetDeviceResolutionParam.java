/*
 * Carries four strings (device id, channel id, type and mode) and renders them as text.
 * getUrlEncodedParam emits newline-terminated key=value lines in that order, and toString emits a
 * brace-wrapped, comma-separated form.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class SetDeviceResolutionParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String type;
    public String mode;

    /**
     * All four parameters are String, so passing them in the wrong order compiles without
     * complaint. The order is deviceId, channelId, type, mode.
     */
    public SetDeviceResolutionParam(String deviceId, String channelId, String type, String mode) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.type = type;
        this.mode = mode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMode() {
        return mode;
    }

    public String getType() {
        return type;
    }

    /**
     * With ("d","1","t","m") the result is four lines, deviceId=d, channelId=1, type=t and mode=m,
     * each ending in a newline. Null values print as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId=").append(deviceId);
        sb.append("\n");
        sb.append("channelId=").append(channelId);
        sb.append("\n");
        sb.append("type=").append(type);
        sb.append("\n");
        sb.append("mode=").append(mode);
        sb.append("\n");

        return sb.toString();
    }

    public SetDeviceResolutionParam() {
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setType(String type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return "{deviceId:" + deviceId + ",channelId:" + channelId + ",type:" + type + ",mode:" + mode + "}";
    }
}

/*
 * Request parameter with three String fields, deviceId, channelId and enableType, rendered either
 * as a brace-wrapped toString or as newline-ended name=value lines from getUrlEncodedParam.
 * Nothing here validates or defaults them.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceCameraStatusParam implements Serializable {
    public String deviceId;

    public String channelId;

    public String enableType;

    /**
     * All three parameters are Strings, so swapping two of them compiles without any warning.
     */
    public GetDeviceCameraStatusParam(String deviceId, String channelId, String enableType) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.enableType = enableType;
    }

    public GetDeviceCameraStatusParam() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEnableType() {
        return enableType;
    }

    public void setChannelId(String value) {
        this.channelId = value;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    public void setEnableType(String value) {
        this.enableType = value;
    }

    @Override
    public String toString() {
        String disStr = "";
        disStr += ("{deviceId:" + deviceId);
        disStr += ",channelId:" + channelId;
        disStr += ",enableType:" + enableType;
        disStr += "}";
        return disStr;
    }

    /**
     * Emits one line per field in a fixed order; for "d1", "2" and "1" the result is deviceId=d1,
     * channelId=2 and enableType=1, each followed by a newline. Values are inserted as they are,
     * and null appears as the text null.
     */
    public String getUrlEncodedParam() {
        String urlP = "";
        urlP += "deviceId=" + deviceId + "\n";
        urlP += "channelId=" + channelId + "\n";
        urlP += "enableType=" + enableType + "\n";
        return urlP;
    }
}

/*
 * Request bean with a device identifier and an enable value, both Strings, rendered as name=value
 * lines by getUrlEncodedParam or as a brace-wrapped deviceId and enable pair by toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 黑白名单列表使能配置
 */
@Keep
public class ItcV1BlockListEnableSwitchConfigParam implements Serializable {
    public String deviceId;
    /**
     * enable is a String rather than a boolean, so whatever text is set passes unchanged into both
     * text forms.
     */
    public String enable;


    public ItcV1BlockListEnableSwitchConfigParam(String deviceId, String enable) {
        this.deviceId = deviceId;
        this.enable = enable;
    }

    public ItcV1BlockListEnableSwitchConfigParam() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getEnable() {
        return this.enable;
    }

    /**
     * Order is deviceId then enable, each line ending in a newline. For example, d1 and v give
     * deviceId=d1 and enable=v on two lines.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId")
                .append("=")
                .append(this.deviceId)
                .append("\n");
        builder.append("enable")
                .append("=")
                .append(this.enable)
                .append("\n");
        return builder.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId" + ":" + this.deviceId + "," +
                "enable" + ":" + this.enable +
                "}";
    }
}

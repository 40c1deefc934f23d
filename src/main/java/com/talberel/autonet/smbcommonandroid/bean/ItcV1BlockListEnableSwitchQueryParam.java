/*
 * Request bean holding only a device identifier, given through the constructor or setDeviceId and
 * rendered as one name=value line or as a brace-wrapped deviceId entry.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 黑白名单列表使能查询
 */
@Keep
public class ItcV1BlockListEnableSwitchQueryParam implements Serializable {
    public String deviceId;


    public ItcV1BlockListEnableSwitchQueryParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public ItcV1BlockListEnableSwitchQueryParam() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Produces a single line ending in a newline, such as deviceId=d1. A null deviceId gives
     * deviceId=null.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId")
                .append("=")
                .append(this.deviceId)
                .append("\n");
        return builder.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId" + ":" + this.deviceId +
                "}";
    }
}

/*
 * Holds the four string fields of a light-mode request for one device channel and renders them in
 * two ways. getUrlEncodedParam gives one name=value line per field, and toString gives a single
 * brace-wrapped name:value form. The fields are public and are also reached through matching
 * getters and setters.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 配置灯光模式请求参数
 */
@Keep
public class ConfigLightModeParam implements Serializable {

    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 通道ID
     */
    public String channelId;
    /**
     * 类型
     */
    public String type;
    /**
     * 亮灯模式
     */
    public String mode;


    /**
     * Stores each argument unchanged with no checks, so null or empty values pass straight through
     * to both text forms.
     */
    public ConfigLightModeParam(String deviceId,
                            String channelId,
                            String type,
                            String mode) {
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
     * Each field becomes a name=value line ended by a newline, in the order deviceId, channelId,
     * type, mode, with values appended as given and a null field printed as null. For example,
     * deviceId d1 and mode m give a first line deviceId=d1 and a last line mode=m.
     */
    public String getUrlEncodedParam() {
        String encodedParam;
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=").append(this.deviceId).append("\n");
        builder.append("channelId=").append(this.channelId).append("\n");
        builder.append("type=").append(this.type).append("\n");
        builder.append("mode=").append(this.mode).append("\n");
        encodedParam = builder.toString();
        return encodedParam;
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

    /**
     * Same field order as getUrlEncodedParam but on one line, for example
     * {deviceId:d1,channelId:c1,type:t,mode:m}.
     */
    public String toString() {
        return "{" + "deviceId:" + this.deviceId +
                "," + "channelId:" + this.channelId +
                "," + "type:" + this.type +
                "," + "mode:" + this.mode +
                "}";
    }

    /**
     * Leaves every field null until the setters run.
     */
    public ConfigLightModeParam() {

    }
}

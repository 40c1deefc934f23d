/*
 * Holds four string values for one request: device id, channel id, a type and a value. type and
 * value are both free-form, so nothing here checks that a value suits its type. toString renders
 * them as brace-delimited key:value text, and getUrlEncodedParam renders them as
 * newline-terminated key=value lines.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetGearConfigParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String type;
    public String value;

    /**
     * All four parameters are Strings, in the order deviceId, channelId, type, value, so swapping
     * any two still compiles.
     */
    public SetGearConfigParam(String deviceId, String channelId, String type, String value) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.type = type;
        this.value = value;
    }

    public SetGearConfigParam() {

    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + ",type:" + this.type + ",value:" + this.value + "}";
    }

    /**
     * Produces "deviceId=...\nchannelId=...\ntype=...\nvalue=...\n" with values unescaped; null
     * fields print as "null".
     */
    public String getUrlEncodedParam() {
        StringBuffer sb = new StringBuffer();

        sb.append("deviceId=");
        sb.append(deviceId);
        sb.append("\n");

        sb.append("channelId=");
        sb.append(channelId);
        sb.append("\n");

        sb.append("type=");
        sb.append(type);
        sb.append("\n");

        sb.append("value=");
        sb.append(value);
        sb.append("\n");

        return sb.toString();
    }
}

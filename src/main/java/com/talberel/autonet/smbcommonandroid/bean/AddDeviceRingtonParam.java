/*
 * Groups the values for one ringtone request, namely device and channel ids plus type, url, name
 * and relateType. It produces them either as newline-separated key=value lines or as one
 * brace-wrapped string, both in the same field order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AddDeviceRingtonParam implements Serializable {

    /**
     * All six fields are strings and stay null until set.
     */
    public String deviceId;
    public String channelId;
    public String type;
    public String url;
    public String name;
    public String relateType;

    /**
     * Assigns the six arguments in declaration order with no checks.
     */
    public AddDeviceRingtonParam(String deviceId, String channelId, String type, String url, String name, String relateType) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.type = type;
        this.url = url;
        this.name = name;
        this.relateType = relateType;
    }

    public AddDeviceRingtonParam() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getRelateType() {
        return relateType;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Emits six lines in the order deviceId, channelId, type, url, name, relateType, each ending
     * in a newline; null fields print as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder params = new StringBuilder();
        params.append("deviceId=").append(deviceId).append("\n");
        params.append("channelId=").append(channelId).append("\n");
        params.append("type=").append(type).append("\n");
        params.append("url=").append(url).append("\n");
        params.append("name=").append(name).append("\n");
        params.append("relateType=").append(relateType).append("\n");
        return params.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Same field order as getUrlEncodedParam, but as name:value pairs joined by commas inside
     * braces.
     */
    @Override
    public String toString() {
        return "{" +
                "deviceId:" +deviceId+","+
                "channelId:" +channelId+","+
                "type:" +type+","+
                "url:" +url+","+
                "name:" +name+","+
                "relateType:" +relateType+
                "}";
    }
}

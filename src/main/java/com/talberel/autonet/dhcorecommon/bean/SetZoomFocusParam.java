/*
 * Carries four string request values (deviceId, channelId, type and zoomFocus) and renders them
 * either as a brace-wrapped key:value line through toString or as newline-separated key=value
 * pairs through getUrlEncodedParam. Every field is a String, so numeric-looking values are
 * formatted by whoever sets them.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetZoomFocusParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String type;
    public String zoomFocus;

    public SetZoomFocusParam() {
    }

    public SetZoomFocusParam(String deviceId, String channelId, String type, String zoomFocus) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.type = type;
        this.zoomFocus = zoomFocus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZoomFocus(String zoomFocus) {
        this.zoomFocus = zoomFocus;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getType() {
        return this.type;
    }

    public String getZoomFocus() {
        return this.zoomFocus;
    }

    @Override
    public String toString() {
        return "{" + 
            "deviceId:" + this.deviceId + ',' + 
            "channelId:" + this.channelId + ',' + 
            "type:" + this.type + ',' + 
            "zoomFocus:" + this.zoomFocus + 
        '}';
    }

    /**
     * Emits deviceId, channelId, type and zoomFocus in that order, each as name=value plus a
     * newline. Values are not escaped, so a value containing a newline or = would run into the
     * next pair.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\n" + 
            "channelId=" + this.channelId + "\n" + 
            "type=" + this.type + "\n" + 
            "zoomFocus=" + this.zoomFocus + "\n" + 
        "";
    }
}

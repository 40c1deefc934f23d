/*
 * Holds a zoom/focus request for one device channel, storing every value as a String: device id,
 * channel id, a zoomFocus value and a type. It only stores the fields and renders them, either as
 * newline-separated name=value lines or as a braced name:value string. No value is parsed or
 * range-checked.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetZoomFocusParam implements Serializable {
    /**
     * channelId : 0
     * zoomFocus : 0
     * type : 0
     */

    public String deviceId;
    public String channelId;
    public String zoomFocus;
    public String type;

    public SetZoomFocusParam(String deviceId, String channelId, String zoomFocus, String type) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.zoomFocus = zoomFocus;
        this.type = type;
    }

    public SetZoomFocusParam() {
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

    /**
     * Emits deviceId, channelId, zoomFocus and type in that order, one newline-terminated line
     * each. For example, zoomFocus "0" and type "0" give the lines zoomFocus=0 and type=0, and
     * unset fields print as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder temp = new StringBuilder();
        temp.append("deviceId=" + deviceId + "\n");
        temp.append("channelId=" + channelId + "\n");
        temp.append("zoomFocus=" + zoomFocus + "\n");
        temp.append("type=" + type + "\n");
        return temp.toString();
    }

    public String getZoomFocus() {
        return zoomFocus;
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

    public void setZoomFocus(String zoomFocus) {
        this.zoomFocus = zoomFocus;
    }

    @Override
    public String toString() {
        StringBuilder temp = new StringBuilder();
        temp.append("{");
        temp.append("deviceId:" + deviceId + "," + "channelId:" + channelId + "," + "zoomFocus:" + zoomFocus + "," + "type:" + type);
        temp.append("}");
        return temp.toString();
    }

}

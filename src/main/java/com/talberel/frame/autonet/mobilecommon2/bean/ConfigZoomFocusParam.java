package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ConfigZoomFocusParam implements Serializable{
    /**
     * 设备id
     */
    public String deviceId;
    /**
     * 通道id
     */
    public String channelId;
    /**
     * 调整参数
     */
    public String zoomFocus;
    /**
     * 调整模式  "internal": "内置参数（P6）";"external": "外置参数（P7）"
     */
    public String type;

    /**
     * All fields start null.
     */
    public ConfigZoomFocusParam() {

    }

    /**
     * All four arguments are strings, in the order deviceId, channelId, zoomFocus, type, so a
     * swapped pair still compiles.
     */
    public ConfigZoomFocusParam(String deviceId, String channelId, String zoomFocus, String type) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.zoomFocus = zoomFocus;
        // type is text such as internal or external, as listed on the field. No other value is
        // rejected here.
        this.type = type;
    }

    /**
     * 获取 设备id
     * @return 设备id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取 通道id
     * @return 通道id
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * 获取 调整参数
     * @return 调整参数
     */
    public String getZoomFocus() {
        return zoomFocus;
    }

    /**
     * 获取 调整模式  "internal": "内置参数（P6）";"external": "外置参数（P7）"
     * @return 调整模式  "internal": "内置参数（P6）";"external": "外置参数（P7）"
     */
    public String getType() {
        return type;
    }

    /**
     * 设置 设备id
     * @param deviceId 设备id
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 设置 通道id
     * @param channelId 通道id
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 设置 调整参数
     * @param zoomFocus 调整参数
     */
    public void setZoomFocus(String zoomFocus) {
        this.zoomFocus = zoomFocus;
    }

    /**
     * 设置 调整模式  "internal": "内置参数（P6）";"external": "外置参数（P7）"
     * @param type 调整模式  "internal": "内置参数（P6）";"external": "外置参数（P7）"
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 返回对象字符串
     * @return
     */
    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId
                + ",channelId:" + channelId
                + ",zoomFocus:" + zoomFocus
                + ",type:" + type + "}";
    }

    /**
     * Four lines in constructor order, each key=value plus a newline. zoomFocus is copied as is,
     * without escaping, and null fields print as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId=").append(deviceId).append("\n");
        sb.append("channelId=").append(channelId).append("\n");
        sb.append("zoomFocus=").append(zoomFocus).append("\n");
        sb.append("type=").append(type).append("\n");
        return sb.toString();
    }

}

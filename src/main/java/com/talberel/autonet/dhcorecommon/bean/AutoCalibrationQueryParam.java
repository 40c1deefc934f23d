/*
 * Carries an int channelId and a String deviceId and renders them as newline-separated name=value
 * text or as a brace-wrapped summary.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AutoCalibrationQueryParam implements Serializable {

    /**
     * channelId
     */
    public int channelId;

    /**
     * deviceId
     */
    public String deviceId;

    /**
     * 构造方法
     * @param channelId  channelId
     * @param deviceId  deviceId
     */
    public AutoCalibrationQueryParam(int channelId, String deviceId) {
        // channelId is a primitive int, so the no-arg constructor leaves it at 0 while deviceId
        // stays null.
        this.channelId = channelId;
        this.deviceId = deviceId;
    }

    /**
     * @return channelId
     */
    public int getChannelId() {
        return this.channelId;
    }

    /**
     * @return deviceId
     */
    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * getUrlEncodedParam
     * @return String
     */
    public String getUrlEncodedParam() {
        // Emits channelId first, then deviceId; channelId 3 with deviceId abc gives channelId=3,
        // newline, deviceId=abc, newline.
        return "channelId=" + channelId + "\n"
                + "deviceId=" + deviceId + "\n";
    }

    /**
     * @param channelId 要设置的 channelId
     */
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * @param deviceId 要设置的 deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        // Joins the same two values with a comma inside braces, for example
        // {channelId:3,deviceId:abc}.
        return "{"
                + "channelId:" + channelId
                + ",deviceId:" + deviceId
                + "}";
    }

    /**
     * 构造方法
     */
    public AutoCalibrationQueryParam() {
    }

}

/*
 * Holds a device id, a channel id, a type string and an int sensitivity level in a mutable,
 * serializable bean kept by @Keep. It is rendered as key=value lines or as a brace form, in
 * constructor order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetDeviceCommonSensitivityParam implements Serializable {

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSensitiveLevel() {
        return sensitiveLevel;
    }

    public void setSensitiveLevel(int sensitiveLevel) {
        this.sensitiveLevel = sensitiveLevel;
    }

    public String deviceId;
    public String channelId;
    public String type;
    /**
     * Not range-checked: any int is stored and printed unchanged, and an unset level reads 0.
     */
    public int sensitiveLevel;

    public SetDeviceCommonSensitivityParam(String deviceId, String channelId, String type, int sensitiveLevel) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.type = type;
        this.sensitiveLevel = sensitiveLevel;
    }


    /**
     * Strings start null and sensitiveLevel starts at 0.
     */
    public SetDeviceCommonSensitivityParam() {

    }
    /**
     * Example: d1, 2, t and 3 give deviceId=d1, channelId=2, type=t and sensitiveLevel=3, each on
     * its own newline-terminated line.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n" +
                "type=" + type + "\n" +
                "sensitiveLevel=" + sensitiveLevel + "\n";
    }

    /**
     * Same order as getUrlEncodedParam, comma-separated with no comma after the last field.
     */
    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId + "," +
                "channelId:" + channelId + "," +
                "type:" + type + "," +
                "sensitiveLevel:" + sensitiveLevel + "" +
                "}";
    }



}

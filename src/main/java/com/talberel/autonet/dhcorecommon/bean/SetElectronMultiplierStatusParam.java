/*
 * Holds a device id, a channel id and an enable value for the electronic multiplier status
 * setting, and formats them as name=value lines or as a braced name:value string.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 设置电子变倍状态参数
 */
@Keep
public class SetElectronMultiplierStatusParam implements Serializable {
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 通道ID
     */
    public String channelId;
    /**
     * 使能开关
     */
    public String enable;

    /**
     * enable is a String rather than a boolean, so whatever text is passed, such as true or 1, is
     * stored and printed unchanged.
     */
    public SetElectronMultiplierStatusParam(String deviceId, String channelId, String enable) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.enable = enable;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEnable() {
        return enable;
    }

    /**
     * Emits deviceId, channelId and enable lines in that order, each newline-terminated; toString
     * uses the same order.
     */
    public String getUrlEncodedParam() {
        String param = "";
        param += "deviceId" + "=" + deviceId + "\n";
        param += "channelId" + "=" + channelId + "\n";
        param += "enable" + "=" + enable + "\n";
        return param;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        return '{' + "deviceId" + ':' + deviceId + ','
                + "channelId" + ':' + channelId + ','
                + "enable" + ':' + enable + '}';
    }

    public SetElectronMultiplierStatusParam() {
    }
}

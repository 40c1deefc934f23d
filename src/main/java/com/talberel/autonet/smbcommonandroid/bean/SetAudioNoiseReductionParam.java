/*
 * Carries four string values (device id, channel id, an enable flag and a gear) as a mutable,
 * serializable bean that @Keep keeps through code shrinking. getUrlEncodedParam and toString
 * render the same fields in the same order, one as newline-terminated key=value lines and the
 * other as an unquoted brace form.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetAudioNoiseReductionParam implements Serializable {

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

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getGear() {
        return gear;
    }

    public void setGear(String gear) {
        this.gear = gear;
    }

    public String deviceId;
    public String channelId;
    public String enable;
    public String gear;

    public SetAudioNoiseReductionParam(String deviceId, String channelId, String enable, String gear) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.enable = enable;
        this.gear = gear;
    }


    /**
     * Leaves every field null, so getUrlEncodedParam would print each one as null.
     */
    public SetAudioNoiseReductionParam() {

    }
    /**
     * Example: device d1, channel 2, enable 1 and gear 3 give deviceId=d1, channelId=2, enable=1
     * and gear=3 on four lines, each ending in a newline.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n" +
                "enable=" + enable + "\n" +
                "gear=" + gear + "\n";
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId + "," +
                "channelId:" + channelId + "," +
                "enable:" + enable + "," +
                "gear:" + gear + "" +
                "}";
    }



}

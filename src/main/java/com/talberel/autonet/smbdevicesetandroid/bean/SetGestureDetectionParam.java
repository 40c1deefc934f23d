/*
 * Carries the gesture-recognition request for one device channel: an on/off flag and a mode
 * string. Callers build it through either constructor or the setters, then render it as name=value
 * lines or as a brace form.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetGestureDetectionParam implements Serializable {
    public String deviceId; //设备id
    public String channelId; // 通道号
    public boolean enable; // 是否开启手势识别
    public String mode; // 模式

    public SetGestureDetectionParam(String deviceId, String channelId, boolean enable, String mode) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.enable = enable;
        this.mode = mode;
    }
    // 返回按行拼接的参数
    public String getUrlEncodedParam() {
        // Produces four lines, each ending in a newline. Values are inserted without encoding, and
        // null fields print as null, e.g. mode=null.
        return  "deviceId=" + deviceId + "\n" + "channelId=" + channelId + "\n" + "enable=" + enable + "\n" + "mode=" + mode+ "\n";
    }
    public SetGestureDetectionParam(){

    }
    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getEnable() {
        return enable;
    }

    public String getMode() {
        return mode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        // Writes unquoted values, e.g. {deviceId:d1,channelId:1,enable:true,mode:null}.
        return "{deviceId:" + deviceId +
                ",channelId:" + channelId +
                ",enable:" + enable +
                ",mode:" + mode + "}";
    }
}

/*
 * Holds the five values of a sound-volume request, all as strings: device, channel, volume type,
 * position in the device cascade, and the level. The class only stores and prints them. The ranges
 * noted on the fields are not checked here, so whatever string is set is what getUrlEncodedParam
 * and toString emit.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetSoundVolumeSizeParam implements Serializable {
    /**
     * deviceId : 设备Id
     * channelId : 通道Id
     * type : 音量类型 取值范围:Input   1;Output  2;Both    3
     * channelSn : 设备在设备级连中的顺序
     * value : 值范围(0~100)
     */

    public String deviceId;
    public String channelId;
    public String type;
    public String channelSn;
    /**
     * Stored as a String rather than a number, so a value outside 0 to 100, or non-numeric text,
     * passes through unchanged.
     */
    public String value;

    public SetSoundVolumeSizeParam(String deviceId, String channelId, String type, String channelSn, String value) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.type = type;
        this.channelSn = channelSn;
        this.value = value;
    }

    public SetSoundVolumeSizeParam() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelSn() {
        return channelSn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getType() {
        return type;
    }

    /**
     * Emits five newline-terminated name=value lines in the order deviceId, channelId, type,
     * channelSn, value. For example, type "2" and value "50" give the lines type=2 and value=50.
     */
    public String getUrlEncodedParam() {
        StringBuilder temp = new StringBuilder();
        temp.append("deviceId=" + deviceId + "\n");
        temp.append("channelId=" + channelId + "\n");
        temp.append("type=" + type + "\n");
        temp.append("channelSn=" + channelSn + "\n");
        temp.append("value=" + value + "\n");
        return temp.toString();
    }

    public String getValue() {
        return value;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelSn(String channelSn) {
        this.channelSn = channelSn;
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
        StringBuilder temp = new StringBuilder();
        temp.append("{");
        temp.append("deviceId:" + deviceId + "," + "channelId:" + channelId + "," + "type:" + type + "," + "channelSn:" + channelSn + "," + "value:" + value);
        temp.append("}");
        return temp.toString();
    }

}

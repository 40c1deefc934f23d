/*
 * Holds a deviceId and a channelId string plus an int index, and renders them as newline-separated
 * name=value pairs or a brace summary.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GotoPresetParam implements Serializable {

    // 类属性
    public String deviceId;
    public String channelId;
    public int index;

    // 构造方法
    public GotoPresetParam(String deviceId, String channelId, int index) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.index = index;
    }

    // getter 或 setter 方法
    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getIndex() {
        return index;
    }

    public String getUrlEncodedParam() {
        // Pairs keep the order deviceId, channelId, index; d1, c2 and 5 give
        // deviceId=d1\nchannelId=c2\nindex=5\n.
        String param = "deviceId=" + deviceId + "\nchannelId=" + channelId + "\nindex=" + index + "\n";
        return param;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + ",index:" + this.index + "}";
    }

    // 默认构造方法
    public GotoPresetParam() {
    }
}

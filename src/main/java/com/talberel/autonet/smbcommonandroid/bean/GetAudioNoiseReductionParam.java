/*
 * Holds a device id and a channel id, which together name the channel whose noise-reduction
 * setting is requested. It offers accessors plus two text renderings.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取降噪参数的参数bean类
 */
@Keep
public class GetAudioNoiseReductionParam implements Serializable {
    public String deviceId;
    public String channelId;

    public GetAudioNoiseReductionParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Emits deviceId first, then channelId, each as key=value followed by a newline, without
     * escaping; device D1 and channel 0 give deviceId=D1\nchannelId=0\n.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId + ","
                + "channelId:" + channelId + ""
                + "}";
    }

    public GetAudioNoiseReductionParam() {}
}

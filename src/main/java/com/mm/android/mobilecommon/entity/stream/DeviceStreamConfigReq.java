package com.mm.android.mobilecommon.entity.stream;

import java.io.Serializable;

/**
 * A request to set which stream a device plays: the device, channel, channels and the stream index.
 */
public class DeviceStreamConfigReq implements Serializable {
    private String deviceId;
    private String channelId;
    private String channelArray;
    private String enable;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelArray(String channelArray) {
        this.channelArray = channelArray;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}

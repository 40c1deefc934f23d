/*
 * Holds a device id, a channel id and a nullable Boolean flag. It renders them either as
 * newline-separated key=value lines or as a brace-wrapped string.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SmbDeleteDeviceChannelParam implements Serializable {
    /**
     * The device ID | 设备ID
     */
    public String deviceId;
    /**
     * The channel ID | 通道ID
     */
    public String channelId;

    /**
     * 是否重启设备
     */
    public Boolean autoReset;

    public SmbDeleteDeviceChannelParam(String deviceId, String channelId, Boolean autoReset) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.autoReset = autoReset;
    }

    public Boolean getAutoReset() {
        return autoReset;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }



    /**
     * Concatenates raw values with no escaping, each pair ending in a newline. For d1, c2 and true
     * the result is "deviceId=d1\nchannelId=c2\nautoReset=true\n", and a null field appears as the
     * text null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\nchannelId=" + channelId + "\nautoReset=" + autoReset + "\n";
    }


    public void setAutoReset(Boolean autoReset) {
        this.autoReset = autoReset;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    @Override
    public String toString() {
        // Values are not quoted: d1, c2 and true give {deviceId:d1,channelId:c2,autoReset:true}.
        return "{" +
                "deviceId:" + deviceId +
                ",channelId:" + channelId+
                ",autoReset:" + autoReset +
                "}";
    }

    public SmbDeleteDeviceChannelParam() {
    }
}

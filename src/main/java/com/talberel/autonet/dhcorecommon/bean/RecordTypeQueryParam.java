/*
 * Holds the device and channel ids for a recording type query, and renders them either as
 * newline-terminated key=value pairs or as a brace-wrapped summary.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 功能描述: 录像类型查询-请求参数Param
 */

@Keep
public class RecordTypeQueryParam implements Serializable {

    public String deviceId;
    public String channelId;

    public RecordTypeQueryParam(String deviceId, String channelId) {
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
     * For deviceId "d1" and channelId "0" this returns "deviceId=d1\nchannelId=0\n"; a null id
     * shows as the word null.
     */
    public String getUrlEncodedParam(){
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
        return "{" +
                "deviceId:" + deviceId +
                "," + "channelId:" + channelId +
                "}";
    }

    public RecordTypeQueryParam() {
    }
}

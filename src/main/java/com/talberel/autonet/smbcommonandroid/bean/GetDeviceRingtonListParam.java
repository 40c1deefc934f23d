/*
 * Carries the device, channel and relate-type values of a ringtone-list query and renders them two
 * ways: getUrlEncodedParam gives newline-terminated key=value lines and toString gives a
 * brace-wrapped key:value summary. Fields are public and mutable, with matching accessors, and
 * nothing checks them.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
* 查询设备铃声列表 请求参数
*/
@Keep
public class GetDeviceRingtonListParam implements Serializable {
    /**
    * 设备deviceId
    */
    public String deviceId;
    /**
    * 通道id
    */
    public String channelId;
    /**
    * 请求类型
    */
    public String relateType;

    /**
     * Stores the arguments as given, so nulls pass through unchanged.
     */
    public GetDeviceRingtonListParam(String deviceId, String channelId, String relateType) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.relateType = relateType;
    }
    public GetDeviceRingtonListParam() {
    }
    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRelateType() {
        return relateType;
    }
    /**
     * Values are appended raw with no escaping, and a null field is written as the text "null".
     * For example, ("d1","2","r") gives "deviceId=d1\nchannelId=2\nrelateType=r\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=").append(deviceId).append("\n");
        builder.append("channelId=").append(channelId).append("\n");
        builder.append("relateType=").append(relateType).append("\n");
        return builder.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    @Override
    public String toString() {
        return "{"+"deviceId"+":"+deviceId+","+"channelId"+":"+channelId+","+"relateType"+":"+relateType+"}";
    }
}

/*
 * Carries four request values: device id, channel id, a relateType string and an integer index.
 * toString renders them as a brace-delimited key:value line, and getUrlEncodedParam renders them
 * as newline-terminated key=value lines. Neither method validates or escapes values.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetDeviceRingtonParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String relateType;
    /**
     * index is a primitive, so after the no-arg constructor it is 0, which is indistinguishable
     * from an explicit 0.
     */
    public int index;

    public SetDeviceRingtonParam(String deviceId, String channelId, String relateType, int index) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.relateType = relateType;
        this.index = index;
    }

    public SetDeviceRingtonParam() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getIndex() {
        return index;
    }

    public String getRelateType() {
        return relateType;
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

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + ",relateType:" + this.relateType + ",index:" + this.index + "}";
    }

    /**
     * Emits four lines in field order. For example, ("d1","c2","t",3) gives
     * "deviceId=d1\nchannelId=c2\nrelateType=t\nindex=3\n", and null strings print as "null".
     */
    public String getUrlEncodedParam() {
        StringBuffer sb = new StringBuffer();

        sb.append("deviceId=");
        sb.append(deviceId);
        sb.append("\n");

        sb.append("channelId=");
        sb.append(channelId);
        sb.append("\n");

        sb.append("relateType=");
        sb.append(relateType);
        sb.append("\n");

        sb.append("index=");
        sb.append(index);
        sb.append("\n");

        return sb.toString();
    }
}

/*
 * Holds a device id and a channel id as public, mutable strings in a Serializable object.
 * getUrlEncodedParam renders them as key=value lines, and toString renders them as a brace-wrapped
 * summary. @Keep asks the Android shrinker to keep the class and its members under their names.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 描述：入参类
 */
@Keep
public class QueryCloseCameraPlanParam implements Serializable{

    //设备id
    public String deviceId;
    //通道id
    public String channelId;


    public QueryCloseCameraPlanParam(String deviceId, String channelId) {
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
     * Values are appended as they are, with no escaping, and every line ends in a newline. For
     * "d1" and "c2" the result is "deviceId=d1\nchannelId=c2\n", and a null field prints as
     * "null".
     */
    public String getUrlEncodedParam() {
        StringBuilder sB = new StringBuilder();
        sB.append("deviceId=");
        sB.append(deviceId);
        sB.append("\n");
        sB.append("channelId=");
        sB.append(channelId);
        sB.append("\n");
        return sB.toString();
    }


    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("deviceId:");
        sB.append(deviceId);
        sB.append(",");
        sB.append("channelId:");
        sB.append(channelId);
        sB.append("}");
        return sB.toString();
    }


    /**
     * Leaves both fields null until the setters or direct field writes fill them.
     */
    public QueryCloseCameraPlanParam() {
    }
}

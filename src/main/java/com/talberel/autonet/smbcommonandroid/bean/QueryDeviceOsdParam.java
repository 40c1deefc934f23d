/*
 * Holds a device id and a channel id as public, mutable strings in a Serializable object.
 * getUrlEncodedParam gives key=value lines and toString gives a brace summary.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 描述：入参类
 */
@Keep
public class QueryDeviceOsdParam implements Serializable{

    //设备id
    public String deviceId;
    //通道id
    public String channelId;


    public QueryDeviceOsdParam(String deviceId, String channelId) {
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
     * Nothing is escaped. For "d1" and "c2" the result is "deviceId=d1\nchannelId=c2\n", and a
     * null field prints as "null".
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


    /**
     * For the same values this prints "{deviceId:d1,channelId:c2}".
     */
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
     * Both fields stay null until they are set.
     */
    public QueryDeviceOsdParam() {
    }
}

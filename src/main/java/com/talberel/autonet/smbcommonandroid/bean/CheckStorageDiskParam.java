/*
 * Carries a device ID, channel ID and integer operation type as a mutable bean whose public fields
 * also have getters and setters. getUrlEncodedParam and toString both read the fields at call
 * time, so any setter call changes their later output.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keep stops code shrinking from removing or renaming the class; Serializable lets it pass through
 * Java object serialization.
 */
@Keep
public class CheckStorageDiskParam implements Serializable  {
    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * 设备通道号
     */
    public String channelId;

    /**
     * 操作类型
     */
    public int operateType;

    public CheckStorageDiskParam(String deviceId, String channelId, int operateType) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.operateType = operateType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getOperateType() {
        return operateType;
    }

    public String getUrlEncodedParam(){
        String param = "";
        // Values are appended unchanged, and each pair ends in a newline; e.g. "d1", "0", 2 gives
        // deviceId=d1, channelId=0 and operateType=2 on three lines, and a null string field
        // prints as null.
        param += "deviceId=" + deviceId + "\n" +
        "channelId=" + channelId + "\n" +
        "operateType=" + operateType + "\n";
        return param;
    }

    /**
     * Setter "channelId"
     * 设备通道号
     * @param channelId 设备通道号
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Setter "deviceId"
     * 设备ID
     * @param deviceId 设备ID
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Setter "operateType"
     * 操作类型
     * @param operateType 操作类型
     */
    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    @Override
    public String toString() {
        String param = "{";
        param += "deviceId:" + deviceId +
        ",channelId:" + channelId +
        ",operateType:" + operateType;
        param += "}";
        return param;
    }

    public CheckStorageDiskParam() {}
}

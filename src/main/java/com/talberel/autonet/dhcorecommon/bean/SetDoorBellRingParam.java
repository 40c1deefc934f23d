/*
 * Holds the device id, index, type and ring count for a doorbell ring request and renders them
 * either as name=value lines from getUrlEncodedParam or as a braced name:value list from toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 设置门铃铃声参数
 */
@Keep
public class SetDoorBellRingParam implements Serializable {
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 索引
     */
    public int index;
    /**
     * 类型
     */
    public String type;
    /**
     * 振铃次数
     */
    public int ringTimes;

    public SetDoorBellRingParam(String deviceId, int index, String type, int ringTimes) {
        this.deviceId = deviceId;
        this.index = index;
        this.type = type;
        this.ringTimes = ringTimes;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getIndex() {
        return index;
    }

    public int getRingTimes() {
        return ringTimes;
    }

    public String getType() {
        return type;
    }

    /**
     * Emits four newline-terminated lines in the order deviceId, index, type, ringTimes; a null
     * string field is written as null and the ints as decimal, e.g. index=2 and ringTimes=3.
     */
    public String getUrlEncodedParam() {
        String param = "";
        param += "deviceId" + "=" + deviceId + "\n";
        param += "index" + "=" + index + "\n";
        param += "type" + "=" + type + "\n";
        param += "ringTimes" + "=" + ringTimes + "\n";
        return param;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRingTimes(int ringTimes) {
        this.ringTimes = ringTimes;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return '{' + "deviceId" + ':' + deviceId + ','
                + "index" + ':' + index + ',' + "type" + ':'
                + type + ',' + "ringTimes" + ':' + ringTimes + '}';
    }

    /**
     * Leaves deviceId and type null and both ints at 0 until they are set.
     */
    public SetDoorBellRingParam() {
    }
}

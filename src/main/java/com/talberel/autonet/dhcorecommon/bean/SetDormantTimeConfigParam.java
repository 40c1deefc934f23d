/*
 * Carries a device id, a dormant type string and an int time for a sleep-time setting, and turns
 * them into either newline-separated name=value lines or a braced name:value string.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 设置休眠时间配置参数
 */
@Keep
public class SetDormantTimeConfigParam implements Serializable {
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 休眠类型
     */
    public String dormantType;
    /**
     * 时间
     */
    public int time;

    public SetDormantTimeConfigParam(String deviceId, String dormantType, int time) {
        this.deviceId = deviceId;
        this.dormantType = dormantType;
        this.time = time;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDormantType() {
        return dormantType;
    }

    public int getTime() {
        return time;
    }

    /**
     * Writes three lines in the order deviceId, dormantType, time, each ending in a newline; time
     * is printed as its decimal value, e.g. time=30.
     */
    public String getUrlEncodedParam() {
        String param = "";
        param += "deviceId" + "=" + deviceId + "\n";
        param += "dormantType" + "=" + dormantType + "\n";
        param += "time" + "=" + time + "\n";
        return param;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDormantType(String dormantType) {
        this.dormantType = dormantType;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // With all fields unset this yields {deviceId:null,dormantType:null,time:0}.
        return '{' + "deviceId" + ':'
                + deviceId + ',' + "dormantType" + ':' + dormantType + ','
                + "time" + ':' + time + '}';
    }

    public SetDormantTimeConfigParam() {
    }
}

/*
 * Carries a device id and a percentage for a doorbell volume request, with getUrlEncodedParam
 * producing deviceId= and percent= lines and toString a {deviceId:...,percent:...} form.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 设置门铃铃声大小参数
 */
@Keep
public class SetDoorBellRingVolumeSizeParam implements Serializable {
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 百分比
     */
    public int percent;

    public SetDoorBellRingVolumeSizeParam(String deviceId, int percent) {
        this.deviceId = deviceId;
        this.percent = percent;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * percent is written exactly as stored with no range check, so a value such as 150 appears as
     * percent=150.
     */
    public String getUrlEncodedParam() {
        String param = "";
        param += "deviceId" + "=" + deviceId + "\n";
        param += "percent" + "=" + percent + "\n";
        return param;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        return '{' + "deviceId" + ':' + deviceId + ','
                + "percent" + ':' + percent + '}';
    }

    public SetDoorBellRingVolumeSizeParam() {
    }
}

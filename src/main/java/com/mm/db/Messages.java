package com.mm.db;

import java.io.Serializable;

/**
 * An alarm box push message as the play screen receives it in its bundle ("Message"): the device
 * it came from and the alarm time, "yyyy-MM-dd HH:mm:ss" (PlayHelper.buildAlarmPushBundle).
 */
public class Messages implements Serializable {
    private String deviceName;
    private String alarmTime;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }
}

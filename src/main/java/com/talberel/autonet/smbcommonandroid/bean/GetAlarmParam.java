/*
 * Holds a device id and an alarm-in id for an alarm query. It can render them as key=value lines
 * or as a brace-wrapped summary.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetAlarmParam implements Serializable {
    public String deviceId;
    public String alarmInId;

    public GetAlarmParam(String deviceId, String alarmInId) {
        this.deviceId = deviceId;
        this.alarmInId = alarmInId;
    }

    public String getAlarmInId() {
        return alarmInId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Emits deviceId, then alarmInId, each as key=value plus a newline, with values inserted
     * unchanged. Device D1 and alarm-in 3 give deviceId=D1\nalarmInId=3\n.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "alarmInId=" + alarmInId + "\n";
    }

    public void setAlarmInId(String alarmInId) {
        this.alarmInId = alarmInId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId + ","
                + "alarmInId:" + alarmInId + ""
                + "}";
    }

    public GetAlarmParam() {}
}

/*
 * Sets whether one alarm channel of a device is linked, and renders the three values as key=value
 * lines or as a brace-wrapped string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AlarmOutLinkageConfigParam implements Serializable {

    public String deviceId;
    /**
     * A primitive int, so it is 0 unless set; the code puts no range limit on it.
     */
    public int alarmChannel;
    public boolean enable;

    public AlarmOutLinkageConfigParam(String deviceId, int alarmChannel, boolean enable) {
        this.deviceId = deviceId;
        this.alarmChannel = alarmChannel;
        this.enable = enable;
    }

    public AlarmOutLinkageConfigParam() {
    }

    public int getAlarmChannel() {
        return alarmChannel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getEnable() {
        return enable;
    }

    /**
     * Writes deviceId, alarmChannel and enable as key=value lines, each ending in a newline; for
     * device d1, channel 2 and true it gives deviceId=d1, alarmChannel=2 and enable=true on three
     * lines.
     */
    public String getUrlEncodedParam() {
        StringBuilder params = new StringBuilder();
        params.append("deviceId=").append(deviceId).append("\n");
        params.append("alarmChannel=").append(alarmChannel).append("\n");
        params.append("enable=").append(enable).append("\n");
        return params.toString();
    }

    public void setAlarmChannel(int alarmChannel) {
        this.alarmChannel = alarmChannel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Same three fields in the same order, for example {deviceId:d1,alarmChannel:2,enable:true}.
     */
    @Override
    public String toString() {
        return "{" +
                "deviceId:" +deviceId+","+
                "alarmChannel:" +alarmChannel+","+
                "enable:" +enable+
                "}";
    }
}

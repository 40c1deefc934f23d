/*
 * Pairs a device id with a sub-device id for an alarm-output state query and renders them as two
 * name=value lines or as a brace summary; nothing checks either value.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetCombinedAlarmOutStateParam implements Serializable {
    //设备序列号
    public String deviceId;
    //子设备序列号
    public String subDeviceId;

    /**
     * Both ids are stored as given, so either may be null.
     */
    public GetCombinedAlarmOutStateParam(String deviceId, String subDeviceId) {
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public GetCombinedAlarmOutStateParam() {
    }

    /**
     * Always produces exactly two newline-terminated lines. Example: deviceId "D" and an unset
     * subDeviceId give "deviceId=D\nsubDeviceId=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("deviceId").append('=').append(deviceId).append('\n');
        sb.append("subDeviceId").append('=').append(subDeviceId).append('\n');
        return sb.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId + "," +
                "subDeviceId:" + subDeviceId +
                "}";
    }
}

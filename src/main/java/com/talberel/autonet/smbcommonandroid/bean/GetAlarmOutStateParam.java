/*
 * Holds the device id and sub-device id for an alarm-out state query as public fields with
 * accessors. It renders them either as key=value lines or as a brace-wrapped summary.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetAlarmOutStateParam implements Serializable {
    public String deviceId;
    public String subDeviceId;

    public GetAlarmOutStateParam(String deviceId, String subDeviceId) {
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    /**
     * Builds one key=value line per field, each ended by a newline. Values are inserted as they
     * stand, so deviceId D1 with a null subDeviceId gives deviceId=D1\nsubDeviceId=null\n.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "subDeviceId=" + subDeviceId + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId + ","
                + "subDeviceId:" + subDeviceId + ""
                + "}";
    }

    public GetAlarmOutStateParam() {}
}

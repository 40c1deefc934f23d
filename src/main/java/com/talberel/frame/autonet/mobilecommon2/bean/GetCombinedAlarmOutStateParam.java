/*
 * Holds a device id and a sub-device id and renders them as newline-separated key=value lines or
 * as brace-delimited text.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetCombinedAlarmOutStateParam implements Serializable{

    public String deviceId;
    public String subDeviceId;

    /**
     * deviceId comes first; both parameters are strings, so swapped arguments compile without
     * complaint.
     */
    public GetCombinedAlarmOutStateParam(String deviceId, String subDeviceId) {
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
    }

    public GetCombinedAlarmOutStateParam() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getSubDeviceId() {
        return this.subDeviceId;
    }

    /**
     * Writes deviceId and then subDeviceId, with values unescaped: deviceId "d1" with a null
     * subDeviceId gives "deviceId=d1\nsubDeviceId=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuffer param = new StringBuffer();
        param.append("deviceId=");
        param.append(this.deviceId);
        param.append("\n");
        param.append("subDeviceId=");
        param.append(this.subDeviceId);
        param.append("\n");

        return param.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + ",subDeviceId:" + this.subDeviceId + "}";
    }
}

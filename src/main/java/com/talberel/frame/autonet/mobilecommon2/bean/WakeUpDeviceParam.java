/*
 * Holds a single device id for a wake-up request. getUrlEncodedParam renders it as
 * "deviceId=<id>\n" and toString as "{deviceId:<id>}". A null id prints as null in both forms.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class WakeUpDeviceParam implements Serializable {
    public WakeUpDeviceParam() {
    }

    public WakeUpDeviceParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Example: deviceId "d1" gives "deviceId=d1\n", the only line in the result.
     */
    public String getUrlEncodedParam() {
        return new StringBuilder()
                .append("deviceId=" + deviceId + "\n")
                .toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("deviceId:" + deviceId);
        sb.append("}");
        return sb.toString();
    }
}

/*
 * Single-field request holder that carries only a device identifier, with a getter, a setter and
 * two text forms.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSubscribeEventCountryParam implements Serializable {
    public GetSubscribeEventCountryParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public GetSubscribeEventCountryParam() {
    }

    public String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Renders {deviceId:d1}, or {deviceId:null} when the field is unset.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:");
        stringBuffer.append(deviceId);
        stringBuffer.append("}");

        return stringBuffer.toString();
    }

    /**
     * Returns one line made of deviceId=, the value and a trailing newline, with the value not
     * percent-encoded.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId=");
        stringBuffer.append(deviceId);
        stringBuffer.append("\n");

        return stringBuffer.toString();
    }
}

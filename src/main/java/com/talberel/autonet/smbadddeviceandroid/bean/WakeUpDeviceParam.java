/*
 * Carries a single device identifier and turns it into either a key=value line or a brace-wrapped
 * text form.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class WakeUpDeviceParam implements Serializable{

    public String deviceId;

    public WakeUpDeviceParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public WakeUpDeviceParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }


    /**
     * Builds one line of the form deviceId=value followed by a newline; a null id comes out as the
     * text null because StringBuilder.append writes null that way.
     */
    public String getUrlEncodedParam() {
        StringBuilder params = new StringBuilder();
        params.append("deviceId=").append(deviceId).append("\n");
        return params.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * For id abc the result is {deviceId:abc}.
     */
    @Override
    public String toString() {
        return "{" +
                "deviceId:" +deviceId+
                "}";
    }
}

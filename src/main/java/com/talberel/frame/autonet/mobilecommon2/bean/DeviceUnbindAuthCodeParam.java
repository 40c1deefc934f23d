/*
 * Carries a single device id for an unbind request, exposed through a public field, a getter, a
 * setter and two text forms.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceUnbindAuthCodeParam implements Serializable {
    public String deviceId;

    public DeviceUnbindAuthCodeParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Produces exactly one line: "deviceId=" plus the value and a newline, so a null id gives
     * "deviceId=null\n".
     */
    public String getUrlEncodedParam() {
return "deviceId=" + deviceId +
"\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    
    @Override
    public String toString() {
        return "{deviceId:" + deviceId + "}";
    }

    public DeviceUnbindAuthCodeParam() {
        
    }
}

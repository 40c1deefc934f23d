/*
 * Carries only the device id for an arming-plan query, in key=value or brace form.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetArmPlanParam implements Serializable {
    public String deviceId;

    public GetArmPlanParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Yields a single line; device D1 gives deviceId=D1\n, and a null id gives deviceId=null\n.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId + ""
                + "}";
    }

    public GetArmPlanParam() {}
}

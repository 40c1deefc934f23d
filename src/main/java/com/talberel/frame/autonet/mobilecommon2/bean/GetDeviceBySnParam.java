/*
 * Request parameter holding one deviceId, with toString for logging and getUrlEncodedParam
 * rendering it as a single newline-ended deviceId=value line.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceBySnParam implements Serializable {
    public String deviceId;

    public GetDeviceBySnParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public GetDeviceBySnParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    @Override
    public String toString() {
        String disStr = "";
        disStr += ("{deviceId:" + deviceId);
        disStr += "}";
        return disStr;
    }

    /**
     * The value is concatenated as it is, so a null deviceId yields the line deviceId=null.
     */
    public String getUrlEncodedParam() {
        String urlP = "";
        urlP += "deviceId=" + deviceId + "\n";
        return urlP;
    }
}

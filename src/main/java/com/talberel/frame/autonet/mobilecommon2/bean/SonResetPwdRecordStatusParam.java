/*
 * Wraps one device id and renders it either as a brace-wrapped key:value string or as one
 * name=value line that ends in a newline.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SonResetPwdRecordStatusParam implements Serializable {
    public String deviceId;

    public SonResetPwdRecordStatusParam() {
    }

    public SonResetPwdRecordStatusParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + "}";
    }

    /**
     * Joins the id as it stands, so "d1" gives "deviceId=d1\n" and a null id gives
     * "deviceId=null\n".
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\n";
    }
}

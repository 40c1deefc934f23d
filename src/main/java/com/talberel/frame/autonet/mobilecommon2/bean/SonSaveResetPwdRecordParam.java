/*
 * Carries a device id and a boolean result for one request. It renders them either as a
 * brace-wrapped key:value string or as two newline-ended name=value lines.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SonSaveResetPwdRecordParam implements Serializable {
    public String deviceId;

    public boolean result;

    public SonSaveResetPwdRecordParam() {
    }

    /**
     * Built with the no-argument constructor, result starts false.
     */
    public SonSaveResetPwdRecordParam(String deviceId, boolean result) {
        this.deviceId = deviceId;
        this.result = result;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public boolean getResult() {
        return this.result;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String toString() {
        return "{deviceId:" + this.deviceId + ",result:" + this.result + "}";
    }

    /**
     * Writes one line per field, id first. For example, deviceId "d1" and result true give
     * "deviceId=d1\nresult=true\n". The boolean prints as true or false.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\n" + "result=" + this.result + "\n";
    }
}

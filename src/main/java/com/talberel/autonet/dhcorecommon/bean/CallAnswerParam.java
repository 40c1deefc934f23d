/*
 * Wraps the single device id sent when answering a call, with a newline-terminated key=value form
 * from getUrlEncodedParam and a brace form from toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CallAnswerParam implements Serializable {
    public String deviceId;

    public CallAnswerParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public CallAnswerParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUrlEncodedParam() {
        // A null deviceId yields the line deviceId=null followed by a newline.
        return "deviceId=" + deviceId + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "{deviceId:" + deviceId
                + "}";
    }
}

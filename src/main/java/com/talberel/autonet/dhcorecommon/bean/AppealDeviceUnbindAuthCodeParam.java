/*
 * Holds the request for an unbind-appeal auth code: a deviceId and a boxed noCheck flag, printed
 * either as brace-delimited toString text or as two key=value lines by getUrlEncodedParam.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 申诉解绑设备验证码接口
 */
@Keep
public class AppealDeviceUnbindAuthCodeParam implements Serializable {

    public String deviceId;
    public Boolean noCheck;

    public AppealDeviceUnbindAuthCodeParam(String deviceId, Boolean noCheck) {
        this.deviceId = deviceId;
        this.noCheck = noCheck;
    }

    public AppealDeviceUnbindAuthCodeParam() {}

    public String getDeviceId() {
        return deviceId;
    }

    public Boolean getNoCheck() {
        return noCheck;
    }

    public String getUrlEncodedParam() {
        // Example: deviceId "D" and noCheck false give deviceId=D and noCheck=false on two lines;
        // an unset noCheck prints as null.
        return "deviceId=" + deviceId +
                "\nnoCheck=" + noCheck + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNoCheck(Boolean noCheck) {
        this.noCheck = noCheck;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                ",noCheck:" + noCheck +
                "}";
    }
}

/*
 * Holds the request for appealing a device unbind with a password: deviceId, password and
 * areaCode, all strings. getUrlEncodedParam writes them as three key=value lines in that order,
 * and toString prints the same values as brace-delimited key:value text.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 通过密码申诉解绑设备接口
 */
@Keep
public class AppealDeviceUnbindByPwdParam implements Serializable {

    public String deviceId;
    public String password;
    public String areaCode;

    /**
     * Arguments go in the order deviceId, password, areaCode; all are strings, so a swapped pair
     * compiles without error.
     */
    public AppealDeviceUnbindByPwdParam(String deviceId, String password, String areaCode) {
        this.deviceId = deviceId;
        this.password = password;
        this.areaCode = areaCode;
    }

    public AppealDeviceUnbindByPwdParam() {}

    public String getAreaCode() {
        return areaCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPassword() {
        return password;
    }

    public String getUrlEncodedParam() {
        // Values are inserted as given, with no escaping, so a newline inside any of them would
        // break the one-field-per-line layout.
        return "deviceId=" + deviceId +
                "\npassword=" + password +
                "\nareaCode=" + areaCode + "\n";
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                ",password:" + password +
                ",areaCode:" + areaCode +
                "}";
    }
}

/*
 * Holds the six string values sent when adding a device: its id, a store id, device login name and
 * password, device type and code type. getUrlEncodedParam writes them as six newline-ended
 * key=value lines, and toString writes the same six on one brace-wrapped line, both in declaration
 * order.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AddDeviceParam implements Serializable {

    public String deviceId;
    public String storeId;
    public String devUsername;
    public String devPassword;
    public String devType;
    public String codeType;

    /**
     * All six parameters are strings taken in declaration order, so argument order is the only
     * thing keeping, for example, devUsername and devPassword apart.
     */
    public AddDeviceParam(String deviceId, String storeId, String devUsername, String devPassword, String devType, String codeType) {
        this.deviceId = deviceId;
        this.storeId = storeId;
        this.devUsername = devUsername;
        this.devPassword = devPassword;
        this.devType = devType;
        this.codeType = codeType;
    }

    public String getCodeType() {
        return this.codeType;
    }

    public String getDevPassword() {
        return this.devPassword;
    }

    public String getDevType() {
        return this.devType;
    }

    public String getDevUsername() {
        return this.devUsername;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getStoreId() {
        return this.storeId;
    }

    /**
     * Writes every field, devPassword included, as key=value followed by a newline, in the order
     * deviceId, storeId, devUsername, devPassword, devType, codeType. The result therefore always
     * has six lines, and an unset field appears as the text null.
     */
    public String getUrlEncodedParam() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append("deviceId=").append(this.deviceId).append("\n");
        paramStringBuilder.append("storeId=").append(this.storeId).append("\n");
        paramStringBuilder.append("devUsername=").append(this.devUsername).append("\n");
        paramStringBuilder.append("devPassword=").append(this.devPassword).append("\n");
        paramStringBuilder.append("devType=").append(this.devType).append("\n");
        paramStringBuilder.append("codeType=").append(this.codeType).append("\n");
        return paramStringBuilder.toString();
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setDevUsername(String devUsername) {
        this.devUsername = devUsername;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Uses the same six fields in the same order as getUrlEncodedParam, joined by commas inside
     * braces on one line.
     */
    public String toString() {
        return "{deviceId:" + this.deviceId + ",storeId:" + this.storeId + ",devUsername:" + this.devUsername + ",devPassword:" + this.devPassword + ",devType:" + this.devType + ",codeType:" + this.codeType + "}";
    }

    public AddDeviceParam() {
    }
}

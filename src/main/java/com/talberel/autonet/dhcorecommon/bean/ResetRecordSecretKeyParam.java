package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ResetRecordSecretKeyParam implements Serializable {
    public String account;
    public String areaCode;
    public String deviceId;
    public String secretKey;
    public String token;
    public String type;
    public String validCode;


    public ResetRecordSecretKeyParam(String secretKey, String areaCode, String account, String deviceId, String token, String validCode, String type) {
        this.secretKey = secretKey;
        this.areaCode = areaCode;
        this.account = account;
        this.deviceId = deviceId;
        this.token = token;
        this.validCode = validCode;
        this.type = type;
    }

    public String getAccount() {
        return this.account;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getSecretKey() {
        return this.secretKey;
    }

    public String getToken() {
        return this.token;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Emits one key=value line per field in constructor order, each ending in a newline. Values
     * are concatenated as they are, so a null field yields a line such as token=null.
     */
    public String getUrlEncodedParam() {
        return "secretKey=" + this.secretKey + "\nareaCode=" + this.areaCode + "\naccount=" + this.account + "\ndeviceId=" + this.deviceId + "\ntoken=" + this.token + "\nvalidCode=" + this.validCode + "\ntype=" + this.type + "\n";
    }

    public String getValidCode() {
        return this.validCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    /**
     * Lists the same fields in the same order as getUrlEncodedParam, separated by commas inside
     * braces.
     */
    public String toString() {
        return "{secretKey:" + this.secretKey + ",areaCode:" + this.areaCode + ",account:" + this.account + ",deviceId:" + this.deviceId + ",token:" + this.token + ",validCode:" + this.validCode + ",type:" + this.type + "}";
    }

    public ResetRecordSecretKeyParam() {
    }
}

/*
 * Holds seven string values used to bind a device: a code, a name, device and store ids, a device
 * password, a type and an IMEI. getUrlEncodedParam renders them as seven newline-ended key=value
 * lines, and toString renders the same seven on one brace-wrapped line, both in declaration order.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BindDeviceParam implements Serializable {

    public String code;
    public String name;
    public String deviceId;
    public String storeId;
    public String devPassword;
    public String type;
    public String imei;

    /**
     * Takes all seven strings in declaration order, so code and name come before deviceId, unlike
     * AddDeviceParam, where deviceId is first.
     */
    public BindDeviceParam(String code, String name, String deviceId, String storeId, String devPassword, String type, String imei) {
        this.code = code;
        this.name = name;
        this.deviceId = deviceId;
        this.storeId = storeId;
        this.devPassword = devPassword;
        this.type = type;
        this.imei = imei;
    }

    public String getCode() {
        return this.code;
    }

    public String getDevPassword() {
        return this.devPassword;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getImei() {
        return this.imei;
    }

    public String getName() {
        return this.name;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Emits code, name, deviceId, storeId, devPassword, type and imei in that order, one per line
     * with a trailing newline; the result always has seven lines, and unset fields appear as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append("code=").append(this.code).append("\n");
        paramStringBuilder.append("name=").append(this.name).append("\n");
        paramStringBuilder.append("deviceId=").append(this.deviceId).append("\n");
        paramStringBuilder.append("storeId=").append(this.storeId).append("\n");
        paramStringBuilder.append("devPassword=").append(this.devPassword).append("\n");
        paramStringBuilder.append("type=").append(this.type).append("\n");
        paramStringBuilder.append("imei=").append(this.imei).append("\n");
        return paramStringBuilder.toString();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Mirrors getUrlEncodedParam's field order, joined by commas inside braces, with devPassword
     * included like the rest.
     */
    public String toString() {
        return "{code:" + this.code + ",name:" + this.name + ",deviceId:" + this.deviceId + ",storeId:" + this.storeId + ",devPassword:" + this.devPassword + ",type:" + this.type + ",imei:" + this.imei + "}";
    }

    public BindDeviceParam() {
    }
}

/*
 * Carries seven strings (deviceId, deviceCodeModel, deviceModelName, ncCode, productId, url and
 * sid) and renders them as newline-separated key=value text or as a braced log string. Every field
 * is public and each setter stores its value without checks, so any may be null. Both renderings
 * list the fields in constructor order, not declaration order.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 解绑设备 getSmbUnBindDevice 入参.
 */
@Keep
public class GetSmbUnBindDeviceParam implements Serializable {
    public String deviceCodeModel;
    public String deviceId;
    public String deviceModelName;
    public String ncCode;
    public String productId;
    public String sid;
    public String url;

    /**
     * Parameters run deviceId, deviceCodeModel, deviceModelName, ncCode, productId, url, sid; all
     * are Strings, so swapping two positional arguments still compiles and stores the values in
     * the wrong fields.
     */
    public GetSmbUnBindDeviceParam(String deviceId, String deviceCodeModel, String deviceModelName, String ncCode, String productId, String url, String sid) {
        this.deviceId = deviceId;
        this.deviceCodeModel = deviceCodeModel;
        this.deviceModelName = deviceModelName;
        this.ncCode = ncCode;
        this.productId = productId;
        this.url = url;
        this.sid = sid;
    }

    public GetSmbUnBindDeviceParam() {
    }

    public String getDeviceCodeModel() {
        return this.deviceCodeModel;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceModelName() {
        return this.deviceModelName;
    }

    public String getNcCode() {
        return this.ncCode;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getSid() {
        return this.sid;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Produces seven lines, each ending in a newline; url is inserted unescaped, so any newline or
     * equals sign inside it passes straight into the text.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\ndeviceCodeModel=" + this.deviceCodeModel + "\ndeviceModelName=" + this.deviceModelName + "\nncCode=" + this.ncCode + "\nproductId=" + this.productId + "\nurl=" + this.url + "\nsid=" + this.sid + "\n";
    }

    public void setDeviceCodeModel(String deviceCodeModel) {
        this.deviceCodeModel = deviceCodeModel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setNcCode(String ncCode) {
        this.ncCode = ncCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Values are unquoted and separated only by commas.
     */
    public String toString() {
        return "{deviceId:" + this.deviceId + ",deviceCodeModel:" + this.deviceCodeModel + ",deviceModelName:" + this.deviceModelName + ",ncCode:" + this.ncCode + ",productId:" + this.productId + ",url:" + this.url + ",sid:" + this.sid + "}";
    }
}

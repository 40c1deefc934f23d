/*
 * Holds seven request values and renders them as text in two formats; the class has no other
 * logic. Fields are public and also have getters and setters, so callers may set them directly or
 * through the accessors, and nothing checks them. getUrlEncodedParam and toString both read the
 * fields when called, so fill every field before calling either. @Keep asks the build's code
 * shrinker not to strip the class.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取配置流程参数。
 *
 */
@Keep
public class SmbGetDeviceFlowParam implements Serializable {

    public String sid;
    public String deviceModel;
    /**
     * The only primitive field, so it can never be null; it is 0 after the no-arg constructor.
     */
    public int withOutIot;
    public String deviceId;
    public String catalog;
    public String type;
    public String wifiConfigMode;

    /**
     * Arguments map to fields in declaration order, and each value is stored unchanged.
     */
    public SmbGetDeviceFlowParam(String sid, String deviceModel, int withOutIot, String deviceId, String catalog, String type, String wifiConfigMode) {
        this.sid = sid;
        this.deviceModel = deviceModel;
        this.withOutIot = withOutIot;
        this.deviceId = deviceId;
        this.catalog = catalog;
        this.type = type;
        this.wifiConfigMode = wifiConfigMode;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getSid() {
        return sid;
    }

    public String getType() {
        return type;
    }

    /**
     * Writes each field as name=value plus a newline, in declaration order, with no encoding of
     * the value; a null String field is written as the text null. Example: sid "a", withOutIot 0
     * and every other field null gives seven lines, starting sid=a, deviceModel=null,
     * withOutIot=0.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("sid").append("=").append(sid).append("\n");
        builder.append("deviceModel").append("=").append(deviceModel).append("\n");
        builder.append("withOutIot").append("=").append(withOutIot).append("\n");
        builder.append("deviceId").append("=").append(deviceId).append("\n");
        builder.append("catalog").append("=").append(catalog).append("\n");
        builder.append("type").append("=").append(type).append("\n");
        builder.append("wifiConfigMode").append("=").append(wifiConfigMode).append("\n");
        return builder.toString();
    }

    public String getWifiConfigMode() {
        return wifiConfigMode;
    }

    public int getWithOutIot() {
        return withOutIot;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWifiConfigMode(String wifiConfigMode) {
        this.wifiConfigMode = wifiConfigMode;
    }

    public void setWithOutIot(int withOutIot) {
        this.withOutIot = withOutIot;
    }

    @Override
    public String toString() {
        // Uses the same seven fields in the same order as getUrlEncodedParam, but as unquoted
        // name:value pairs joined by commas inside braces, e.g.
        // {sid:a,deviceModel:null,withOutIot:0,...}.
        return "{" +
                "sid:" + sid + "," +
                "deviceModel:" + deviceModel + "," +
                "withOutIot:" + withOutIot + "," +
                "deviceId:" + deviceId + "," +
                "catalog:" + catalog + "," +
                "type:" + type + "," +
                "wifiConfigMode:" + wifiConfigMode + "}";
    }

    /**
     * Leaves every String field null and withOutIot at 0 until they are set.
     */
    public SmbGetDeviceFlowParam() {
    }
}

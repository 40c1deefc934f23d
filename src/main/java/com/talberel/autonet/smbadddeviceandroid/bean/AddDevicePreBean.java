/*
 * Holds fourteen values describing a device before it is added: model code and name, several
 * status strings, a support flag, wifi configuration settings and a nested RequestDataBean of four
 * strings. Values enter through the full constructor or the setters and leave through the getters,
 * and nothing is derived or checked. Unlike the parameter beans, it defines neither
 * getUrlEncodedParam nor toString, so printing it gives Object's default class-and-hash text.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AddDevicePreBean implements Serializable {

    public String status;
    public String ability;
    public String catalog;
    public String deviceCodeModel;
    /**
     * Kept as a string rather than a boolean, as is bindStatus, so callers compare text values,
     * and both are null after the no-arg constructor.
     */
    public String deviceExist;
    public String deviceModelName;
    /**
     * Together with wifiConfigModeOptional, one of only two primitive fields; both default to
     * false, and their getters use the get prefix rather than is.
     */
    public boolean support;
    public String type;
    public String wifiConfigMode;
    public String addProcess;
    public String bindStatus;
    public boolean wifiConfigModeOptional;
    public String wifiTransferMode;
    /**
     * Null unless set through the full constructor or setRequestData.
     */
    public RequestDataBean requestData;

    public String getAbility() {
        return this.ability;
    }

    public String getAddProcess() {
        return this.addProcess;
    }

    public String getBindStatus() {
        return this.bindStatus;
    }

    public String getCatalog() {
        return this.catalog;
    }

    public String getDeviceCodeModel() {
        return this.deviceCodeModel;
    }

    public String getDeviceExist() {
        return this.deviceExist;
    }

    public String getDeviceModelName() {
        return this.deviceModelName;
    }

    public RequestDataBean getRequestData() {
        return this.requestData;
    }

    public String getStatus() {
        return this.status;
    }

    public boolean getSupport() {
        return this.support;
    }

    public String getType() {
        return this.type;
    }

    public String getWifiConfigMode() {
        return this.wifiConfigMode;
    }

    public boolean getWifiConfigModeOptional() {
        return this.wifiConfigModeOptional;
    }

    public String getWifiTransferMode() {
        return this.wifiTransferMode;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setAddProcess(String addProcess) {
        this.addProcess = addProcess;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setDeviceCodeModel(String deviceCodeModel) {
        this.deviceCodeModel = deviceCodeModel;
    }

    public void setDeviceExist(String deviceExist) {
        this.deviceExist = deviceExist;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setRequestData(RequestDataBean requestData) {
        this.requestData = requestData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWifiConfigMode(String wifiConfigMode) {
        this.wifiConfigMode = wifiConfigMode;
    }

    public void setWifiConfigModeOptional(boolean wifiConfigModeOptional) {
        this.wifiConfigModeOptional = wifiConfigModeOptional;
    }

    public void setWifiTransferMode(String wifiTransferMode) {
        this.wifiTransferMode = wifiTransferMode;
    }

    public AddDevicePreBean() {
    }

    /**
     * Parameters follow field declaration order, so the two booleans sit in positions seven and
     * twelve and requestData comes last; the eleven string parameters are easy to swap without a
     * compile error.
     */
    public AddDevicePreBean(String status, String ability, String catalog, String deviceCodeModel, String deviceExist, String deviceModelName, boolean support, String type, String wifiConfigMode, String addProcess, String bindStatus, boolean wifiConfigModeOptional, String wifiTransferMode, RequestDataBean requestData) {
        this.status = status;
        this.ability = ability;
        this.catalog = catalog;
        this.deviceCodeModel = deviceCodeModel;
        this.deviceExist = deviceExist;
        this.deviceModelName = deviceModelName;
        this.support = support;
        this.type = type;
        this.wifiConfigMode = wifiConfigMode;
        this.addProcess = addProcess;
        this.bindStatus = bindStatus;
        this.wifiConfigModeOptional = wifiConfigModeOptional;
        this.wifiTransferMode = wifiTransferMode;
        this.requestData = requestData;
    }

    /**
     * Four strings with getters and setters only and no toString. It implements Serializable
     * itself, which Java serialization needs so that an outer bean with requestData set can be
     * serialized without NotSerializableException.
     */
    public static class RequestDataBean implements Serializable {

        public String cn;
        public String sn;
        public String nc;
        public String sc;

        /**
         * Arguments are assigned in the order cn, sn, nc, sc, while the accessors below are
         * arranged alphabetically.
         */
        public RequestDataBean(String cn, String sn, String nc, String sc) {
            this.cn = cn;
            this.sn = sn;
            this.nc = nc;
            this.sc = sc;
        }

        public RequestDataBean() {
        }

        public String getCn() {
            return this.cn;
        }

        public String getNc() {
            return this.nc;
        }

        public String getSc() {
            return this.sc;
        }

        public String getSn() {
            return this.sn;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setNc(String nc) {
            this.nc = nc;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}

/*
 * Holds a response made of a status code, an error message, a success flag and one nested DataBean
 * that carries an address, a port, a device id and an enable flag. Both classes are plain mutable
 * holders: each field is public and also has a getter and a setter. Each toString builds
 * brace-delimited text of its fields, and the outer text embeds the inner one. Both implement
 * Serializable, so a response and its DataBean serialize together as one object graph.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetCMSInfoResp implements Serializable{

    public String code;
    public DataBean data;
    public String errMsg;
    public boolean success;

    public GetCMSInfoResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public GetCMSInfoResp() {
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public boolean getSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String toString() {
        // A null data prints as "data:null", because string concatenation turns a null reference
        // into the word null.
        return "{code:" + this.code + ",data:" + this.data + ",errMsg:" + this.errMsg + ",success:" + this.success + "}";
    }

    public static class DataBean implements Serializable{
        public String address;
        public String deviceId;
        public boolean enable;
        public int port;

        /**
         * The parameter order (enable, port, deviceId, address) differs from the field declaration
         * order, so callers must follow this order and not the field list.
         */
        public DataBean(boolean enable, int port, String deviceId, String address) {
            this.enable = enable;
            this.port = port;
            this.deviceId = deviceId;
            this.address = address;
        }

        public DataBean() {
        }

        public String getAddress() {
            return this.address;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public boolean getEnable() {
            return this.enable;
        }

        public int getPort() {
            return this.port;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public String toString() {
            return "{enable:" + this.enable + ",port:" + this.port + ",deviceId:" + this.deviceId + ",address:" + this.address + "}";
        }
    }
}

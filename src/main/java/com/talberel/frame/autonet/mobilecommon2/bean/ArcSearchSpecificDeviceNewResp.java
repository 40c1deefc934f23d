/*
 * Holds the parsed reply to a search for one device: a code, error and message texts, a success
 * flag, and a data object describing the device found. Its DataBean carries the device's instance,
 * serial number, init value, device type, MAC, IP and port, where ArcSearchSpecificDeviceResp
 * carries none. Every field is public and also has a getter and setter, with no validation.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Response of the ArcSearchSpecificDeviceNew call of IMobileApi.
 */
@Keep
public class ArcSearchSpecificDeviceNewResp implements Serializable {
    public String code;
    public String errMsg;
    public String msg;
    public boolean success;
    /**
     * Stays null when the reply has no device data, so check it before reading its fields.
     */
    public DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        public String instance;
        public String serialNo;
        /**
         * A raw int passed through as given; this class assigns no meaning to its values.
         */
        public int init;
        public String deviceType;
        /**
         * Text, kept in whatever form the reply gives; no separator or case is enforced.
         */
        public String mac;
        /**
         * ip and port are stored apart, so a caller that needs an address joins them itself.
         */
        public String ip;
        /**
         * An int with no range check; it reads zero if never set.
         */
        public int port;

        public String getInstance() {
            return instance;
        }

        public void setInstance(String instance) {
            this.instance = instance;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public int getInit() {
            return init;
        }

        public void setInit(int init) {
            this.init = init;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }
    }
}

/*
 * Holds a status code, a success flag, a message and a DataBean whose single threshold string can
 * be read but not assigned from outside.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetLowPowerDeviceThresholdInfoResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public GetLowPowerDeviceThresholdInfoResp() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Private with no setter, so only field-level writers such as reflection or Java
         * deserialization can fill it; a DataBean built with new keeps it null.
         */
        private String threshold;

        public DataBean() {
        }

        public String getThreshold() {
            return threshold;
        }
    }
}

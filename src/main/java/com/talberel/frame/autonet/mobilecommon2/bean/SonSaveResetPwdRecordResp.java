/*
 * Keeps a reply of code, error message and success flag, plus a nested DataBean payload holding a
 * device id and a boolean result. The payload has the same two fields as
 * SonSaveResetPwdRecordParam but is a separate type, so one cannot be passed where the other is
 * expected. The outer toString includes the payload's rendering.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SonSaveResetPwdRecordResp implements Serializable {
    public String code;

    public DataBean data;

    public String errMsg;

    public boolean success;

    public SonSaveResetPwdRecordResp() {
    }

    /**
     * Arguments run code, data, errMsg, success, the same order toString prints.
     */
    public SonSaveResetPwdRecordResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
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

    /**
     * For example, code "0", a payload of deviceId "d1" with result false, no message and success
     * true print {code:0,data:{deviceId:d1,result:false},errMsg:null,success:true}. A null payload
     * prints data:null.
     */
    public String toString() {
        return "{code:" + this.code + ",data:" + this.data + ",errMsg:" + this.errMsg + ",success:" + this.success + "}";
    }

    /**
     * Payload for this reply. result starts false when built without arguments.
     */
    public static class DataBean implements Serializable {
        public String deviceId;

        public boolean result;

        public DataBean() {
        }

        public DataBean(String deviceId, boolean result) {
            this.deviceId = deviceId;
            this.result = result;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public boolean getResult() {
            return this.result;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String toString() {
            return "{deviceId:" + this.deviceId + ",result:" + this.result + "}";
        }
    }
}

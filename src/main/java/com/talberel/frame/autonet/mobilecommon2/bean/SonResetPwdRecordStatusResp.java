/*
 * Keeps a reply of code, error message and success flag, plus a nested DataBean payload. The
 * payload carries a device id, an integer record status, a security code and a bind account. Both
 * levels are mutable objects with public fields, and the outer toString folds in the payload's
 * toString to render the whole tree in one string.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SonResetPwdRecordStatusResp implements Serializable {
    public String code;

    public DataBean data;

    public String errMsg;

    public boolean success;

    public SonResetPwdRecordStatusResp() {
    }

    /**
     * Arguments run code, data, errMsg, success, matching the field order toString prints.
     */
    public SonResetPwdRecordStatusResp(String code, DataBean data, String errMsg, boolean success) {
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
     * For example, code "0", a payload with deviceId "d1", recordStatus 1, securityCode "s" and
     * bindAccount "b", and a true success flag render as
     * {code:0,data:{deviceId:d1,recordStatus:1,securityCode:s,bindAccount:b},errMsg:null,success:true}.
     */
    public String toString() {
        return "{code:" + this.code + ",data:" + this.data + ",errMsg:" + this.errMsg + ",success:" + this.success + "}";
    }

    /**
     * Payload for this reply. recordStatus is a plain int that defaults to 0 when built with the
     * no-argument constructor, and the String fields default to null.
     */
    public static class DataBean implements Serializable {
        public String bindAccount;

        public String deviceId;

        public int recordStatus;

        public String securityCode;

        public DataBean() {
        }

        /**
         * Arguments run deviceId, recordStatus, securityCode, bindAccount, which is not the order
         * the fields are declared in. Callers must follow this order, since three of the four
         * arguments are Strings and a swap would still compile.
         */
        public DataBean(String deviceId, int recordStatus, String securityCode, String bindAccount) {
            this.deviceId = deviceId;
            this.recordStatus = recordStatus;
            this.securityCode = securityCode;
            this.bindAccount = bindAccount;
        }

        public String getBindAccount() {
            return this.bindAccount;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public int getRecordStatus() {
            return this.recordStatus;
        }

        public String getSecurityCode() {
            return this.securityCode;
        }

        public void setBindAccount(String bindAccount) {
            this.bindAccount = bindAccount;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setRecordStatus(int recordStatus) {
            this.recordStatus = recordStatus;
        }

        public void setSecurityCode(String securityCode) {
            this.securityCode = securityCode;
        }

        /**
         * Prints all four fields, the security code included, in the same order as the
         * constructor's arguments.
         */
        public String toString() {
            return "{deviceId:" + this.deviceId + ",recordStatus:" + this.recordStatus + ",securityCode:" + this.securityCode + ",bindAccount:" + this.bindAccount + "}";
        }
    }
}

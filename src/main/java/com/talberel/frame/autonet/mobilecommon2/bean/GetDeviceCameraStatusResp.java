/*
 * Response envelope for a camera status query: code, errMsg and success wrap a DataBean holding
 * two Strings, enableType and status. It follows the same shape as the message list response:
 * public mutable fields, getters and setters, and a toString that embeds DataBean.toString inline.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceCameraStatusResp implements Serializable {
    public String code;
    public String errMsg;

    /**
     * False until the constructor or setSuccess assigns it.
     */
    public boolean success;

    public DataBean data;

    /**
     * Arguments run code, data, errMsg, success, which is not the field declaration order.
     */
    public GetDeviceCameraStatusResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public GetDeviceCameraStatusResp() {

    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean value) {
        this.data = value;
    }

    public void setErrMsg(String value) {
        this.errMsg = value;
    }

    public void setSuccess(boolean value) {
        this.success = value;
    }

    @Override
    public String toString() {
        // When data is null the output reads data:null; otherwise its braces appear inline, as in
        // {code:0,data:{enableType:1,status:on},errMsg:null,success:true}.
        String disStr = "";
        disStr += ("{code:" + code);
        disStr += ",data:" + data;
        disStr += ",errMsg:" + errMsg;
        disStr += ",success:" + success;
        disStr += "}";
        return disStr;
    }

    /**
     * Both values are kept as raw Strings, so any comparison against expected statuses is left to
     * the code that reads them.
     */
    public static class DataBean implements Serializable {
        public String enableType;

        public String status;

        public DataBean(String enableType, String status) {
            this.enableType = enableType;
            this.status = status;
        }

        public DataBean() {

        }

        public String getEnableType() {
            return enableType;
        }

        public String getStatus() {
            return status;
        }

        public void setEnableType(String value) {
            this.enableType = value;
        }

        public void setStatus(String value) {
            this.status = value;
        }

        @Override
        public String toString() {
            String disStr = "";
            disStr += ("{enableType:" + enableType);
            disStr += ",status:" + status;
            disStr += "}";
            return disStr;
        }
    }
}

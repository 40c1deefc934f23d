/*
 * Keeps a reply made of a result code, an error message, a success flag and a trace id, all public
 * and mutable, with a getter and setter for each. @Keep stops code shrinking from removing or
 * renaming the class or its members.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetTalkModeResp implements Serializable {
    public String code;

    public String errMsg;

    public boolean success;

    public String traceId;

    public SetTalkModeResp() {
    }

    public SetTalkModeResp(String code, String errMsg, boolean success, String traceId) {
        this.code = code;
        this.errMsg = errMsg;
        this.success = success;
        this.traceId = traceId;
    }

    public String getCode() {
        return this.code;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public boolean getSuccess() {
        return this.success;
    }

    public String getTraceId() {
        return this.traceId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Joins the fields into a brace-wrapped key:value form with no quoting. For example, code "0",
     * errMsg null, success true and traceId "t1" give
     * {code:0,errMsg:null,success:true,traceId:t1}, and a null field prints as the word null.
     */
    public String toString() {
        return "{code:" + this.code + ",errMsg:" + this.errMsg + ",success:" + this.success + ",traceId:" + this.traceId + "}";
    }
}

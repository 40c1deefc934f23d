/*
 * Holds a reply whose content is only its status fields, since the nested DataBean declares no
 * members. Each accessor reads or overwrites one public field with no checks.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Response of the PresetPointTurn call of IMobileApi.
 */
@Keep
public class PresetPointTurnResp implements Serializable {
    public String code;
    public String errMsg;
    public String msg;
    /**
     * Primitive, so false until set; an unset flag reads like an explicit false.
     */
    public boolean success;
    /**
     * Null until set; empty when present.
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
    }
}

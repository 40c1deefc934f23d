/*
 * Holds a server reply as code, success, msg and data, as public fields with getters and setters,
 * and @Keep keeps them from being renamed or removed.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CallHangUpResp implements Serializable {
    /**
     * code is an int here, defaulting to 0, where the sibling replies use a String that defaults
     * to null.
     */
    public int code;
    public boolean success;
    public String msg;
    public DataBean data;

    public CallHangUpResp() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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

    /**
     * DataBean declares no fields; it only gives data a type.
     */
    public static class DataBean implements Serializable {

        public DataBean() {
        }
    }
}

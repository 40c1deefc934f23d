/*
 * Holds one reply whose data carries an enable string and a gear string, next to the usual status
 * code, success flag and message.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetAudioNoiseReductionResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public GetAudioNoiseReductionResp() {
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

    /**
     * Has no getters or setters, so callers read enable and gear as fields directly; both are null
     * when never set, so check them before calling any method on them.
     */
    public static class DataBean implements Serializable {
        /** "on" or "off", and the reduction level, as the set request sends them. */
        public String enable;
        /**
         * A String, so any numeric use needs parsing, which fails on null or on non-numeric text.
         */
        public String gear;

        public DataBean() {
        }
    }
}

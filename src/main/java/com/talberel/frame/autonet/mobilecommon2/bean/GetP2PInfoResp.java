/*
 * Holds a reply's status fields and a list of DataBean entries, each giving a host, port, type,
 * username and auth id. Entries have public fields only; the outer accessors read and overwrite
 * their fields.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the GetP2PInfo call of IMobileApi.
 */
@Keep
public class GetP2PInfoResp implements Serializable {
    public String code;
    public String errMsg;
    public String msg;
    public boolean success;
    /**
     * Null until set, which a reader must tell apart from an empty list.
     */
    public List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        public String host;
        /**
         * Held as text, so parse it before using it as a number.
         */
        public String port;
        public String type;
        public String username;
        public String p2pAuthId;
    }
}

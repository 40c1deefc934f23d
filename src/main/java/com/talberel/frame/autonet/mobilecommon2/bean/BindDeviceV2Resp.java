/*
 * Models the reply to binding a device in two layers: top-level status fields with a data bean
 * holding authType and siteId, and a result bean with its own success, code, msg and a data bean
 * naming bindAccount. The two layers are separate fields, so a reply can carry success at one
 * level and failure at the other; nothing in this class reconciles them.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Response of the BindDeviceV2 call of IMobileApi.
 */
@Keep
public class BindDeviceV2Resp implements Serializable {
    public String code;
    public String errMsg;
    public String msg;
    public boolean success;
    public DataBean data;
    public ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        /**
         * These fields have no accessors and are read and written directly.
         */
        public String authType;
        public String siteId;
    }

    @Keep
    public static class ResultBean implements Serializable {
        public boolean success;
        public String code;
        public String msg;
        /**
         * Inside ResultBean the name DataBean resolves to ResultBean.DataBean declared below, not
         * the outer BindDeviceV2Resp.DataBean, because a member type of the nearer class shadows
         * the one of the enclosing class.
         */
        public DataBean data;

        /** What the bind call itself reports, such as the account that already holds the device. */
        @Keep
        public static class DataBean implements Serializable {
            public String bindAccount;
        }
    }
}

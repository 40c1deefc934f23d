/*
 * Carries the reply to CheckPartDic: the status fields plus a bean of four URL strings named
 * front, back, wired and exitAp. Each URL is an independent nullable string; the class imposes no
 * format on them and no rule that any of them is set.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Response of the CheckPartDic call of IMobileApi.
 */
@Keep
public class CheckPartDicResp implements Serializable {
    public String code;
    public String errMsg;
    public String msg;
    /**
     * A primitive, so a reply without this value reads as false.
     */
    public boolean success;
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
        /**
         * The same four URL fields reappear in the beans of the DeviceUnbind replies, but as
         * separate classes, so moving the values between them means copying field by field.
         */
        public String frontUrl;
        public String backUrl;
        public String wiredUrl;
        public String exitApUrl;

        public String getFrontUrl() {
            return frontUrl;
        }

        public void setFrontUrl(String frontUrl) {
            this.frontUrl = frontUrl;
        }

        public String getBackUrl() {
            return backUrl;
        }

        public void setBackUrl(String backUrl) {
            this.backUrl = backUrl;
        }

        public String getWiredUrl() {
            return wiredUrl;
        }

        public void setWiredUrl(String wiredUrl) {
            this.wiredUrl = wiredUrl;
        }

        public String getExitApUrl() {
            return exitApUrl;
        }

        public void setExitApUrl(String exitApUrl) {
            this.exitApUrl = exitApUrl;
        }
    }
}

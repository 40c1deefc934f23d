/*
 * Carries the reply to DeviceUnbindOnline: the status fields plus a bean with authCode, the four
 * URL strings and an isOnline flag. It has the same layout as the DeviceUnbindAuthCode reply's
 * bean but is a separate class, so the two cannot be assigned to each other.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Response of the DeviceUnbindOnline call of IMobileApi.
 */
@Keep
public class DeviceUnbindOnlineResp implements Serializable {
    public String code;
    public String errMsg;
    public String msg;
    /**
     * A primitive, so an absent value reads as false.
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
         * Stored as given; nothing here checks that it is set when success is true.
         */
        public String authCode;
        public String frontUrl;
        public String backUrl;
        public String wiredUrl;
        public String exitApUrl;
        /**
         * Accessors are getIsOnline and setIsOnline, giving a JavaBeans property named isOnline; a
         * missing value reads as false, the same as offline.
         */
        public boolean isOnline;

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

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

        public boolean getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(boolean isOnline) {
            this.isOnline = isOnline;
        }
    }
}

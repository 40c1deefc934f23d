/*
 * Models the reply to an account report: a status block of success, code and errMsg plus an
 * optional DataBean holding a show flag and a content URL string. Both classes are plain
 * Serializable holders with public fields, accessors, full and no-arg constructors, and an
 * unquoted key:value toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DimouAccountReportResp implements Serializable {

    /**
     * Unlike DeviceQueryResp, success is a String here, not a boolean. Callers must compare it as
     * text, and null means it was never set.
     */
    public String success;
    public String code;
    /**
     * The message field is named errMsg here, while DeviceQueryResp uses msg.
     */
    public String errMsg;
    public DataBean data;

    public DimouAccountReportResp(String success, String code, String errMsg, DataBean data) {
        this.success = success;
        this.code = code;
        this.errMsg = errMsg;
        this.data = data;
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

    public String getSuccess() {
        return success;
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

    public void setSuccess(String success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "{"
                + "success:" + success
                + ",code:" + code
                + ",errMsg:" + errMsg
                + ",data:" + data
                + "}";
    }

    public DimouAccountReportResp() {
    }


    /**
     * A static nested class that must stay Serializable, so that serializing the enclosing
     * response does not fail on it.
     */
    public static class DataBean implements Serializable{

        /**
         * A primitive boolean that defaults to false. Its accessor is getIsShow and its setter is
         * setIsShow, not isShow.
         */
        public boolean isShow;
        /**
         * Stored as a plain String with no URL parsing or checking, and it can be null.
         */
        public String contentUrl;

        public DataBean(boolean isShow, String contentUrl) {
            this.isShow = isShow;
            this.contentUrl = contentUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public boolean getIsShow() {
            return isShow;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }

        @Override
        public String toString() {
            // For example, isShow true and contentUrl null give {isShow:true,contentUrl:null}.
            return "{"
                    + "isShow:" + isShow
                    + ",contentUrl:" + contentUrl
                    + "}";
        }

        public DataBean() {
        }

    }
}

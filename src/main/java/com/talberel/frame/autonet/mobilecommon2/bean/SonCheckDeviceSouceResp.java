/*
 * Keeps a reply of code, error message and success flag, plus a nested DataBean payload that pairs
 * a supported flag with an integer source. Both levels are plain mutable objects with public
 * fields and accessors. The outer toString calls the payload's own toString, so one call renders
 * the whole reply.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SonCheckDeviceSouceResp implements Serializable {
    public String code;

    public DataBean data;

    public String errMsg;

    public boolean success;

    public SonCheckDeviceSouceResp() {
    }

    /**
     * Arguments run code, data, errMsg, success, which is the same order toString prints them in.
     */
    public SonCheckDeviceSouceResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public boolean getSuccess() {
        return this.success;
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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Nests the payload's rendering. For example, a payload with isSupported true and source 2,
     * inside a reply with code "0", no message and success true, prints
     * {code:0,data:{isSupported:true,source:2},errMsg:null,success:true}. A missing payload prints
     * data:null.
     */
    public String toString() {
        return "{code:" + this.code + ",data:" + this.data + ",errMsg:" + this.errMsg + ",success:" + this.success + "}";
    }

    /**
     * Payload type for this reply only. Built through the no-argument constructor, isSupported
     * starts false and source starts 0.
     */
    public static class DataBean implements Serializable {
        public boolean isSupported;

        public int source;

        public DataBean() {
        }

        public DataBean(boolean isSupported, int source) {
            this.isSupported = isSupported;
            this.source = source;
        }

        /**
         * The getter keeps the is prefix of the field, so it is named getIsSupported rather than
         * isSupported.
         */
        public boolean getIsSupported() {
            return this.isSupported;
        }

        public int getSource() {
            return this.source;
        }

        public void setIsSupported(boolean isSupported) {
            this.isSupported = isSupported;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String toString() {
            return "{isSupported:" + this.isSupported + ",source:" + this.source + "}";
        }
    }
}

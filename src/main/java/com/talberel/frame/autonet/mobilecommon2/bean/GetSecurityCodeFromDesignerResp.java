/*
 * Carries the reply to a request for a designer auto-login address: code, error message and
 * success flag, plus a DataBean holding that single URL string. Fields are set by constructor or
 * setters and read back by getters. toString prints the outer fields with the nested DataBean's
 * text in place of data.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSecurityCodeFromDesignerResp implements Serializable {

    public String code;
    public DataBean data;
    public String errMsg;
    public boolean success;

    public GetSecurityCodeFromDesignerResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public GetSecurityCodeFromDesignerResp() {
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

    public boolean getSuccess() {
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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // A missing data object prints as null, so the output reads data:null rather than an empty
        // object.
        return "{"
                +"code:"+code+","
                +"data:"+data+","
                +"errMsg:"+errMsg+","
                +"success:"+success
        +"}";
    }

    /**
     * Has only one field. A response without data leaves getData returning null, so callers need
     * that check before calling getDesignerAutoLoginUrl.
     */
    public static class DataBean implements Serializable {

        public String designerAutoLoginUrl;

        public DataBean(String designerAutoLoginUrl) {
            this.designerAutoLoginUrl = designerAutoLoginUrl;
        }

        public DataBean() {
        }

        public String getDesignerAutoLoginUrl() {
            return designerAutoLoginUrl;
        }

        public void setDesignerAutoLoginUrl(String designerAutoLoginUrl) {
            this.designerAutoLoginUrl = designerAutoLoginUrl;
        }

        @Override
        public String toString() {
            return "{"
                    +"designerAutoLoginUrl:"+designerAutoLoginUrl
                    +"}";
        }
    }
}

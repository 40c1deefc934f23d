/*
 * Models the reply to a captcha request in two layers. The outer layer has a code, message and
 * success flag around a DataBean. The DataBean has its own repCode and success flag around a
 * RepDataBean, which holds two Base64 image strings, a secret key and a token. All fields are
 * public and mutable. toString walks down through both layers into RepDataBean.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetCaptchaResp implements Serializable {
    public String code;
    public String msg;
    /**
     * The outer success flag; DataBean carries its own success flag, and no code here links the
     * two.
     */
    public boolean success;
    public DataBean data;

    public GetCaptchaResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "{"
                + "code:" + code + ","
                + "msg:" + msg + ","
                + "success:" + success + ","
                + "data:" + data + ""
                + "}";
    }

    public GetCaptchaResp() {}

    public static class DataBean implements Serializable {
        /**
         * A second, inner result code kept as a String, separate from the outer code field.
         */
        public String repCode;
        public RepDataBean repData;
        /**
         * Independent of the outer success flag; each layer defaults to false when built with no
         * arguments.
         */
        public boolean success;

        public DataBean(String repCode, RepDataBean repData, boolean success) {
            this.repCode = repCode;
            this.repData = repData;
            this.success = success;
        }

        public String getRepCode() {
            return repCode;
        }

        public RepDataBean getRepData() {
            return repData;
        }

        public boolean getSuccess() {
            return success;
        }

        public void setRepCode(String repCode) {
            this.repCode = repCode;
        }

        public void setRepData(RepDataBean repData) {
            this.repData = repData;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        @Override
        public String toString() {
            return "{"
                    + "repCode:" + repCode + ","
                    + "repData:" + repData + ","
                    + "success:" + success + ""
                    + "}";
        }

        public DataBean() {}
    }

    /**
     * Nested in GetCaptchaResp and referenced only from DataBean.repData. It holds the image pair
     * plus the secretKey and token strings returned with them.
     */
    public static class RepDataBean implements Serializable {
        /**
         * Kept as the Base64 text received; nothing in this class decodes it.
         */
        public String originalImageBase64;
        public String jigsawImageBase64;
        /**
         * Stored and returned as given; this class neither reads nor transforms the key.
         */
        public String secretKey;
        public String token;

        public RepDataBean(
                String originalImageBase64,
                String jigsawImageBase64,
                String secretKey,
                String token) {
            this.originalImageBase64 = originalImageBase64;
            this.jigsawImageBase64 = jigsawImageBase64;
            this.secretKey = secretKey;
            this.token = token;
        }

        public String getJigsawImageBase64() {
            return jigsawImageBase64;
        }

        public String getOriginalImageBase64() {
            return originalImageBase64;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getToken() {
            return token;
        }

        public void setJigsawImageBase64(String jigsawImageBase64) {
            this.jigsawImageBase64 = jigsawImageBase64;
        }

        public void setOriginalImageBase64(String originalImageBase64) {
            this.originalImageBase64 = originalImageBase64;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public void setToken(String token) {
            this.token = token;
        }

        @Override
        public String toString() {
            // Prints all four fields in full, including both complete Base64 strings, so the
            // output can be very long.
            return "{"
                    + "originalImageBase64:" + originalImageBase64 + ","
                    + "jigsawImageBase64:" + jigsawImageBase64 + ","
                    + "secretKey:" + secretKey + ","
                    + "token:" + token + ""
                    + "}";
        }

        public RepDataBean() {}
    }
}

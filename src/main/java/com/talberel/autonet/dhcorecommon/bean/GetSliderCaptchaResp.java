/*
 * Holds the slider captcha reply. The outer object has a long code, msg and success, plus a
 * DataBean carrying repCode, success, error and a RepDataBean. The RepDataBean holds two base64
 * image strings, a secretKey and a token. RepDataBean is declared beside DataBean in the outer
 * class rather than inside it, and DataBean.repData links them. toString walks the same chain,
 * with each level inserting the next through append(Object).
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSliderCaptchaResp implements Serializable {

    /**
     * Here the code is a long, while the other replies shown keep code as a string.
     */
    public long code;
    public DataBean data;
    public String msg;
    /**
     * success is a String at this level, while the nested DataBean keeps a boolean success. Checks
     * on the outer flag need a string comparison.
     */
    public String success;

    public GetSliderCaptchaResp(long code, String msg, String success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public long getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getSuccess() {
        return this.success;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("code:").append(this.code);
        sb.append(",msg:").append(this.msg);
        sb.append(",success:").append(this.success);
        // A null data prints as null, because append(Object) goes through String.valueOf.
        sb.append(",data:").append(this.data);
        sb.append("}");
        return sb.toString();
    }

    public GetSliderCaptchaResp() {
    }

    public static class DataBean implements Serializable {

        public boolean error;
        public String repCode;
        public RepDataBean repData;
        public boolean success;

        /**
         * Parameter order is repCode, repData, success, error, which is not the declaration order
         * of the fields.
         */
        public DataBean(String repCode, RepDataBean repData, boolean success, boolean error) {
            this.repCode = repCode;
            this.repData = repData;
            this.success = success;
            this.error = error;
        }

        public boolean getError() {
            return this.error;
        }

        public String getRepCode() {
            return this.repCode;
        }

        public RepDataBean getRepData() {
            return this.repData;
        }

        public boolean getSuccess() {
            return this.success;
        }

        public void setError(boolean error) {
            this.error = error;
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

        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("{");
            sb.append("repCode:").append(this.repCode);
            sb.append(",repData:").append(this.repData);
            sb.append(",success:").append(this.success);
            sb.append(",error:").append(this.error);
            sb.append("}");
            return sb.toString();
        }

        public DataBean() {
        }
    }

    /**
     * Captcha material: an original image and a jigsaw piece, both as base64 text, plus a
     * secretKey and a token kept as strings.
     */
    public static class RepDataBean implements Serializable {

        public String jigsawImageBase64;
        public String originalImageBase64;
        public String secretKey;
        public String token;

        /**
         * The original image comes first and the jigsaw image second. Both are Strings, so
         * swapping them compiles without warning.
         */
        public RepDataBean(String originalImageBase64, String jigsawImageBase64, String secretKey, String token) {
            this.originalImageBase64 = originalImageBase64;
            this.jigsawImageBase64 = jigsawImageBase64;
            this.secretKey = secretKey;
            this.token = token;
        }

        public String getJigsawImageBase64() {
            return this.jigsawImageBase64;
        }

        public String getOriginalImageBase64() {
            return this.originalImageBase64;
        }

        public String getSecretKey() {
            return this.secretKey;
        }

        public String getToken() {
            return this.token;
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

        /**
         * Prints all four fields in full, including both base64 image strings, so the output
         * length grows with the image sizes.
         */
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("{");
            sb.append("originalImageBase64:").append(this.originalImageBase64);
            sb.append(",jigsawImageBase64:").append(this.jigsawImageBase64);
            sb.append(",secretKey:").append(this.secretKey);
            sb.append(",token:").append(this.token);
            sb.append("}");
            return sb.toString();
        }

        public RepDataBean() {
        }
    }
}

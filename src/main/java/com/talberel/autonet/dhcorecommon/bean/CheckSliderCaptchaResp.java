/*
 * Models the reply to a slider-captcha check as three nested serializable beans. The outer level
 * holds a numeric code, a message, a success flag kept as text, and a DataBean. DataBean adds a
 * repCode string, boolean success and error flags, and a RepDataBean, which carries the
 * captchaType, token and result strings. There is no getUrlEncodedParam, only toString, and each
 * level's toString nests inside its parent's braces.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckSliderCaptchaResp implements Serializable {
    public long code;
    public String msg;
    /**
     * Kept as a String at this level, unlike the boolean success inside DataBean, so a test on it
     * has to compare text rather than check a boolean.
     */
    public String success;
    public DataBean data;

    public CheckSliderCaptchaResp(long code, String msg, String success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public long getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getSuccess() {
        return success;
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

    /**
     * A null data prints as data:null; otherwise DataBean and, within it, RepDataBean add their
     * own braces, e.g.
     * {code:0,msg:ok,success:true,data:{repCode:0,repData:{captchaType:t,token:k,result:r},success:true,error:false}}.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("code:" + code + ",");
        stringBuilder.append("msg:" + msg + ",");
        stringBuilder.append("success:" + success + ",");
        stringBuilder.append("data:" + data);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public CheckSliderCaptchaResp() {}

    public static class DataBean implements Serializable {
        public String repCode;
        public RepDataBean repData;
        /**
         * success and error are independent booleans; both stay false in an instance made with the
         * no-argument constructor until a setter or direct assignment changes them.
         */
        public boolean success;
        public boolean error;

        public DataBean(String repCode, RepDataBean repData, boolean success, boolean error) {
            this.repCode = repCode;
            this.repData = repData;
            this.success = success;
            this.error = error;
        }

        public boolean getError() {
            return error;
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

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{");
            stringBuilder.append("repCode:" + repCode + ",");
            // A null repData prints as repData:null; otherwise RepDataBean's own braces are
            // inserted here.
            stringBuilder.append("repData:" + repData + ",");
            stringBuilder.append("success:" + success + ",");
            stringBuilder.append("error:" + error);
            stringBuilder.append("}");

            return stringBuilder.toString();
        }

        public DataBean() {}
    }

    /**
     * The innermost level of the reply, declared directly inside the outer class rather than
     * inside DataBean, and reached from the outer bean through DataBean.repData.
     */
    public static class RepDataBean implements Serializable {
        public String captchaType;
        public String token;
        public String result;

        public RepDataBean(String captchaType, String token, String result) {
            this.captchaType = captchaType;
            this.token = token;
            this.result = result;
        }

        public String getCaptchaType() {
            return captchaType;
        }

        public String getResult() {
            return result;
        }

        public String getToken() {
            return token;
        }

        public void setCaptchaType(String captchaType) {
            this.captchaType = captchaType;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setToken(String token) {
            this.token = token;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{");
            stringBuilder.append("captchaType:" + captchaType + ",");
            stringBuilder.append("token:" + token + ",");
            stringBuilder.append("result:" + result);
            stringBuilder.append("}");

            return stringBuilder.toString();
        }

        public RepDataBean() {}
    }
}

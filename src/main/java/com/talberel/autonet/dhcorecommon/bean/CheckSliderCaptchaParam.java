/*
 * Wraps a slider-captcha check request: the outer bean carries one nested DataBean, whose four
 * strings (captchaType, pointJson, token, usage) hold the payload. Both levels are serializable
 * and mutable, and each keeps a public no-argument constructor alongside the full one. The outer
 * getUrlEncodedParam and toString both use DataBean.toString for the nested part, so the payload
 * prints the same way in either form.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckSliderCaptchaParam implements Serializable {
    public DataBean data;

    public CheckSliderCaptchaParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Produces the single line "data=...\n", with DataBean.toString as the value, e.g.
     * "data={captchaType:t,pointJson:p,token:k,usage:u}\n"; when data is null the line reads
     * "data=null".
     */
    public String getUrlEncodedParam() {
        String urlEncodedParam = "data=" + data + "\n";
        return urlEncodedParam;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("data:" + data);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public CheckSliderCaptchaParam() {}

    /**
     * The payload fields are plain strings; pointJson is stored as given and is not parsed here.
     */
    public static class DataBean implements Serializable {
        public String captchaType;
        public String pointJson;
        public String token;
        public String usage;

        public DataBean(String captchaType, String pointJson, String token, String usage) {
            this.captchaType = captchaType;
            this.pointJson = pointJson;
            this.token = token;
            this.usage = usage;
        }

        public String getCaptchaType() {
            return captchaType;
        }

        public String getPointJson() {
            return pointJson;
        }

        public String getToken() {
            return token;
        }

        public String getUsage() {
            return usage;
        }

        public void setCaptchaType(String captchaType) {
            this.captchaType = captchaType;
        }

        public void setPointJson(String pointJson) {
            this.pointJson = pointJson;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }

        /**
         * Fields appear in declaration order, comma-separated and unquoted, so this text is for
         * reading rather than for parsing back.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{");
            stringBuilder.append("captchaType:" + captchaType + ",");
            stringBuilder.append("pointJson:" + pointJson + ",");
            stringBuilder.append("token:" + token + ",");
            stringBuilder.append("usage:" + usage);
            stringBuilder.append("}");

            return stringBuilder.toString();
        }

        public DataBean() {}
    }
}

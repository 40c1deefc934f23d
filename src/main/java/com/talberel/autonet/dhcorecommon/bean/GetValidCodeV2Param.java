/*
 * Wraps one DataBean of seven strings (type, captchaVerification, country, areaCode, usage,
 * accessToken and account). The parameter string does not list the fields itself; it embeds the
 * inner bean's toString text after data=. A change to DataBean.toString therefore changes the
 * parameter text as well.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetValidCodeV2Param implements Serializable {

    // 类属性
    public DataBean data;

    // 构造方法
    public GetValidCodeV2Param(DataBean data) {
        this.data = data;
    }

    // getter 或 setter 方法
    public DataBean getData() {
        return data;
    }

    public String getUrlEncodedParam() {
        // The data object is turned into text by its toString, giving for example
        // data={type:a,captchaVerification:null,...,account:b} followed by a newline; null data
        // gives data=null and a newline.
        String param = "data=" + data + "\n";
        return param;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "{data:" + this.data + "}";
    }

    // 默认构造方法
    public GetValidCodeV2Param() {
    }

    // 类成员
    public static class DataBean implements Serializable {

        // 类属性
        public String type;
        public String captchaVerification;
        public String country;
        public String areaCode;
        public String usage;
        public String accessToken;
        public String account;

        // 构造方法
        public DataBean(String type, String captchaVerification, String country, String areaCode, String usage, String accessToken, String account) {
            this.type = type;
            this.captchaVerification = captchaVerification;
            this.country = country;
            this.areaCode = areaCode;
            this.usage = usage;
            this.accessToken = accessToken;
            this.account = account;
        }

        // getter 或 setter 方法
        public String getAccessToken() {
            return accessToken;
        }

        public String getAccount() {
            return account;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getCaptchaVerification() {
            return captchaVerification;
        }

        public String getCountry() {
            return country;
        }

        public String getType() {
            return type;
        }

        public String getUsage() {
            return usage;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setCaptchaVerification(String captchaVerification) {
            this.captchaVerification = captchaVerification;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }

        @Override
        public String toString() {
            // Includes accessToken along with every other field, and this exact string is what
            // getUrlEncodedParam places after data=.
            return "{type:" + this.type + ",captchaVerification:" + this.captchaVerification + ",country:" + this.country + ",areaCode:" + this.areaCode + ",usage:" + this.usage + ",accessToken:" + this.accessToken + ",account:" + this.account + "}";
        }

        // 默认构造方法
        public DataBean() {
        }
    }
}

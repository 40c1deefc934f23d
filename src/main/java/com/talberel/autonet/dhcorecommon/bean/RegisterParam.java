/*
 * Builds the user registration request as an outer wrapper around one DataBean with account,
 * password, validation code and locale fields. The outer getUrlEncodedParam and toString both take
 * their text from the nested bean's toString, which lists all six fields in declaration order.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 功能描述: 用户注册-请求参数
 */
@Keep
public class RegisterParam implements Serializable {

    /**
     * Null after the no-argument constructor; both text methods then print data=null or data:null.
     */
    public DataBean data;

    public RegisterParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public String getUrlEncodedParam() {
        // Produces a single line,
        // "data={password:…,type:…,country:…,areaCode:…,validCode:…,account:…}\n", because the
        // nested bean's toString is embedded whole.
        return "data=" + data + "\n";
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "{" +
                "data:" + data +
                "}";
    }

    public RegisterParam() {
    }

    public static class DataBean implements Serializable {

        public String password;
        public String type;
        public String country;
        public String areaCode;
        public String validCode;
        public String account;

        /**
         * Six string parameters in the order password, type, country, areaCode, validCode,
         * account; since all share one type, a swapped pair compiles silently.
         */
        public DataBean(String password, String type, String country, String areaCode, String validCode, String account) {
            this.password = password;
            this.type = type;
            this.country = country;
            this.areaCode = areaCode;
            this.validCode = validCode;
            this.account = account;
        }

        public String getAccount() {
            return account;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getCountry() {
            return country;
        }

        public String getPassword() {
            return password;
        }

        public String getType() {
            return type;
        }

        public String getValidCode() {
            return validCode;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValidCode(String validCode) {
            this.validCode = validCode;
        }

        @Override
        public String toString() {
            // Values are printed unquoted in declaration order, so a value containing a comma or
            // colon makes the text ambiguous.
            return "{" +
                    "password:" + password +
                    "," + "type:" + type +
                    "," + "country:" + country +
                    "," + "areaCode:" + areaCode +
                    "," + "validCode:" + validCode +
                    "," + "account:" + account +
                    "}";
        }

        public DataBean() {
        }
    }
}

/*
 * Request wrapper for checking the app version by account: a single DataBean of six strings
 * (account, country, language, current version, app type, area code). getUrlEncodedParam and
 * toString both embed DataBean's toString. The nested fields therefore appear brace-wrapped inside
 * one data entry rather than as separate key=value lines.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * app版本查询-根据账号查询
 *
 */
@Keep
public class CheckAppUpgradeByAccountParam implements Serializable {
    public DataBean data;

    public CheckAppUpgradeByAccountParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Produces the single line data={account:...,areaCode:...}\n, or data=null\n when no DataBean
     * is set.
     */
    public String getUrlEncodedParam() {
        return "data=" + data + "\n";
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String toString() {
        return "{data:" + this.data + "}";
    }

    public CheckAppUpgradeByAccountParam() {
    }

    /**
     * Differs from the country-based request only by the extra areaCode field.
     */
    public static class DataBean implements Serializable {
        public String account;
        public String appType;
        public String areaCode;
        public String country;
        public String currentVersion;
        public String language;

        /**
         * Takes six positional String arguments in the order account, country, language,
         * currentVersion, appType, areaCode. Because every one is a String, swapping any two
         * compiles and mislabels the values.
         */
        public DataBean(String account, String country, String language, String currentVersion, String appType, String areaCode) {
            this.account = account;
            this.country = country;
            this.language = language;
            this.currentVersion = currentVersion;
            this.appType = appType;
            this.areaCode = areaCode;
        }

        public String getAccount() {
            return account;
        }

        public String getAppType() {
            return appType;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getCountry() {
            return country;
        }

        public String getCurrentVersion() {
            return currentVersion;
        }

        public String getLanguage() {
            return language;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        /**
         * Follows constructor order, not declaration order, and an empty instance prints every
         * field as null.
         */
        public String toString() {
            return "{account:" + this.account + ",country:" + this.country + ",language:" + this.language + ",currentVersion:" + this.currentVersion + ",appType:" + this.appType + ",areaCode:" + this.areaCode + "}";
        }

        public DataBean() {
        }
    }
}

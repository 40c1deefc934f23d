/*
 * Request wrapper for checking the app version by country or region: one DataBean with account,
 * country, language, current version and app type strings. It mirrors the account-based request
 * but has no areaCode. Both text forms embed DataBean's brace-wrapped toString inside a single
 * data entry.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * app版本查询-根据国家区域查询
 *
 */
@Keep
public class CheckAppUpgradeByCountryParam implements Serializable {
    public DataBean data;

    public CheckAppUpgradeByCountryParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Yields data={account:...,appType:...}\n when data is set and data=null\n otherwise.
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

    public CheckAppUpgradeByCountryParam() {
    }

    /**
     * Only the nested fields carry request data; the outer class adds nothing but the wrapper.
     */
    public static class DataBean implements Serializable {
        public String account;
        public String appType;
        public String country;
        public String currentVersion;
        public String language;

        /**
         * Takes five positional Strings in the order account, country, language, currentVersion,
         * appType, which differs from the alphabetical field order. A swapped pair still compiles.
         */
        public DataBean(String account, String country, String language, String currentVersion, String appType) {
            this.account = account;
            this.country = country;
            this.language = language;
            this.currentVersion = currentVersion;
            this.appType = appType;
        }

        public String getAccount() {
            return account;
        }

        public String getAppType() {
            return appType;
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
         * Prints in constructor order, and a default-constructed instance shows all five fields as
         * null.
         */
        public String toString() {
            return "{account:" + this.account + ",country:" + this.country + ",language:" + this.language + ",currentVersion:" + this.currentVersion + ",appType:" + this.appType + "}";
        }

        public DataBean() {
        }
    }
}

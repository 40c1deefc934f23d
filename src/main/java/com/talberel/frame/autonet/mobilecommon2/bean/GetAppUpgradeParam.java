/*
 * Holds seven String request values and renders them as newline-separated name=value lines through
 * getUrlEncodedParam, or in brace-wrapped name:value form through toString. Both use the
 * declaration order, and the class has no other logic.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetAppUpgradeParam implements Serializable {
    public String locale;
    public String version;
    public String username;
    public String appType;
    public String countryCode;
    public String areaCode;
    public String appId;

    /**
     * All seven arguments are positional Strings in declaration order, so swapping two, such as
     * countryCode and areaCode, still compiles.
     */
    public GetAppUpgradeParam(String locale, String version, String username, String appType, String countryCode,
                              String areaCode, String appId) {
        this.locale = locale;
        this.version = version;
        this.username = username;
        this.appType = appType;
        this.countryCode = countryCode;
        this.areaCode = areaCode;
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppType() {
        return appType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Emits one name=value line per field, each ending with a newline, with values inserted
     * unchanged. With locale "en" and the rest null, it returns locale=en followed by six lines
     * such as version=null.
     */
    public String getUrlEncodedParam() {
        return "locale=" + locale + "\n" +
                "version=" + version + "\n" +
                "username=" + username + "\n" +
                "appType=" + appType + "\n" +
                "countryCode=" + countryCode + "\n" +
                "areaCode=" + areaCode + "\n" +
                "appId=" + appId + "\n";
    }

    public String getUsername() {
        return username;
    }

    public String getVersion() {
        return version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }


    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Same field order as getUrlEncodedParam, but with name:value pairs joined by commas inside
     * braces.
     */
    @Override
    public String toString() {
        return "{locale:" + locale +
                ",version:" + version +
                ",username:" + username +
                ",appType:" + appType +
                ",countryCode:" + countryCode +
                ",areaCode:" + areaCode +
                ",appId:" + appId + "}";
    }

    /**
     * Leaves all seven fields null. Every line from getUrlEncodedParam then reads name=null.
     */
    public GetAppUpgradeParam() {

    }
}

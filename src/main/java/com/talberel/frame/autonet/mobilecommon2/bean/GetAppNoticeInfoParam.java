/*
 * Holds ten String request values and renders them two ways: getUrlEncodedParam gives
 * newline-separated name=value lines, and toString gives a brace-wrapped name:value form. Both
 * list the fields in declaration order, and the class has no other logic.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetAppNoticeInfoParam implements Serializable {
    /**
     * All ten fields are Strings, including clientVersion and zoneOffset, so any number formatting
     * has to happen before the values are set here.
     */
    public String clientType;
    public String clientVersion;
    public String account;
    public String areaCode;
    public String countryCode;
    public String language;
    public String zoneOffset;
    public String productType;
    public String accountType;
    public String matchModel;

    /**
     * Takes ten positional String arguments in declaration order. Any two can be swapped without a
     * compile error, so the order has to be checked by eye.
     */
    public GetAppNoticeInfoParam(String clientType, String clientVersion, String account, String areaCode,
                                 String countryCode, String language, String zoneOffset, String productType,
                                 String accountType, String matchModel) {
        this.clientType = clientType;
        this.clientVersion = clientVersion;
        this.account = account;
        this.areaCode = areaCode;
        this.countryCode = countryCode;
        this.language = language;
        this.zoneOffset = zoneOffset;
        this.productType = productType;
        this.accountType = accountType;
        this.matchModel = matchModel;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getClientType() {
        return clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLanguage() {
        return language;
    }

    public String getMatchModel() {
        return matchModel;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Writes one name=value line per field in declaration order, each ending with a newline,
     * including the last one. Values are inserted unchanged. With clientType "a" and every other
     * field null, the text starts with clientType=a, then clientVersion=null, and so on for all
     * ten lines.
     */
    public String getUrlEncodedParam() {
        return "clientType=" + clientType + "\n" +
                "clientVersion=" + clientVersion + "\n" +
                "account=" + account + "\n" +
                "areaCode=" + areaCode + "\n" +
                "countryCode=" + countryCode + "\n" +
                "language=" + language + "\n" +
                "zoneOffset=" + zoneOffset + "\n" +
                "productType=" + productType + "\n" +
                "accountType=" + accountType + "\n" +
                "matchModel=" + matchModel + "\n";
    }

    public String getZoneOffset() {
        return zoneOffset;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMatchModel(String matchModel) {
        this.matchModel = matchModel;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setZoneOffset(String zoneOffset) {
        this.zoneOffset = zoneOffset;
    }

    /**
     * Uses the same field order as getUrlEncodedParam, separated by commas inside braces. A null
     * field prints as null.
     */
    @Override
    public String toString() {
        return "{clientType:" + clientType +
                ",clientVersion:" + clientVersion +
                ",account:" + account +
                ",areaCode:" + areaCode +
                ",countryCode:" + countryCode +
                ",language:" + language +
                ",zoneOffset:" + zoneOffset +
                ",productType:" + productType +
                ",accountType:" + accountType +
                ",matchModel:" + matchModel + "}";
    }

    /**
     * Leaves all ten fields null. getUrlEncodedParam on such an instance returns ten lines that
     * each end in =null.
     */
    public GetAppNoticeInfoParam() {

    }
}

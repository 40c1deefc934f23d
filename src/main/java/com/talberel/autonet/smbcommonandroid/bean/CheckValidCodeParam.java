/*
 * Carries five string fields, type, account, usage, validCode and areaCode, as a mutable bean with
 * public fields, getters and setters. It renders them either as newline-terminated key=value lines
 * or as a brace-wrapped key:value summary, and both renderings follow the order of the constructor
 * parameters.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckValidCodeParam implements Serializable  {
    /**
     * 类型
     */
    public String type;

    /**
     * 账号
     */
    public String account;

    /**
     * 使用类型
     */
    public String usage;

    /**
     * 验证码
     */
    public String validCode;

    /**
     * 国际手机号区号
     */
    public String areaCode;

    /**
     * Arguments are stored in the order type, account, usage, validCode, areaCode; because all
     * five are strings, swapped arguments still compile.
     */
    public CheckValidCodeParam(String type, String account, String usage, String validCode, String areaCode) {
        this.type = type;
        this.account = account;
        this.usage = usage;
        this.validCode = validCode;
        this.areaCode = areaCode;
    }

    public String getAccount() {
        return account;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getType() {
        return type;
    }

    public String getUrlEncodedParam(){
        String param = "";
        // Produces five lines, each ending in a newline, so the result always ends with one; e.g.
        // usage "u1" and validCode "1234" add the lines usage=u1 and validCode=1234.
        param += "type=" + type + "\n" +
        "account=" + account + "\n" +
        "usage=" + usage + "\n" +
        "validCode=" + validCode + "\n" +
        "areaCode=" + areaCode + "\n";
        return param;
    }

    public String getUsage() {
        return usage;
    }

    public String getValidCode() {
        return validCode;
    }

    /**
     * Setter "account"
     * 账号
     * @param account 账号
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Setter "areaCode"
     * 国际手机号区号
     * @param areaCode 国际手机号区号
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Setter "type"
     * 类型
     * @param type 类型
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Setter "usage"
     * 使用类型
     * @param usage 使用类型
     */
    public void setUsage(String usage) {
        this.usage = usage;
    }

    /**
     * Setter "validCode"
     * 验证码
     * @param validCode 验证码
     */
    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    @Override
    public String toString() {
        String param = "{";
        param += "type:" + type +
        ",account:" + account +
        ",usage:" + usage +
        ",validCode:" + validCode +
        ",areaCode:" + areaCode;
        param += "}";
        return param;
    }

    /**
     * Leaves every field null, which both renderings print as the text null.
     */
    public CheckValidCodeParam() {}
}

/*
 * Carries an account, a type string and an international phone area code as a mutable bean with
 * public fields, getters and setters, and turns them into newline-separated key=value text or a
 * braced key:value summary.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckUserExistParam implements Serializable  {
    /**
     * 账号
     */
    public String account;

    /**
     * 类型
     */
    public String type;

    /**
     * 国际手机号区号
     */
    public String areaCode;

    public CheckUserExistParam(String account, String type, String areaCode) {
        this.account = account;
        this.type = type;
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
        // The order is account, type, areaCode; all three are strings, so an unset field appears
        // as the literal text null, e.g. areaCode=null.
        param += "account=" + account + "\n" +
        "type=" + type + "\n" +
        "areaCode=" + areaCode + "\n";
        return param;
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

    @Override
    public String toString() {
        String param = "{";
        param += "account:" + account +
        ",type:" + type +
        ",areaCode:" + areaCode;
        param += "}";
        return param;
    }

    /**
     * Leaves all three fields null until setters or direct field writes fill them.
     */
    public CheckUserExistParam() {}
}

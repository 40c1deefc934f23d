/*
 * Carries the three string inputs of a salt request: account, salt type and area code. The fields
 * are public with matching accessors, and the class renders itself either as newline-terminated
 * key=value lines or as a brace-delimited line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSaltParam implements Serializable {
    public String account;
    public String saltType;
    public String areaCode;

    public GetSaltParam(String account,String saltType,String areaCode)
    {
        this.account = account;
        this.saltType = saltType;
        this.areaCode = areaCode;
    }

    public GetSaltParam() {
    }

    public String getAccount() {
        return account;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getSaltType() {
        return saltType;
    }

    /**
     * Output order is account, saltType, areaCode, and every value is appended unescaped, e.g.
     * account=a\nsaltType=1\nareaCode=86\n; a null field shows as null.
     */
    public String getUrlEncodedParam() {
        String params = "";
        params += "account=" + account + "\n";
        params += "saltType=" + saltType + "\n";
        params += "areaCode=" + areaCode + "\n";
        return params;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setSaltType(String saltType) {
        this.saltType = saltType;
    }

    @Override
    public String toString()
    {
        String s="{account:"+account+",saltType:"+saltType+",areaCode:"+areaCode+"}";
        return s;
    }
}

/*
 * Holds the three request fields for binding an account: the account, its area code and a
 * validation code. getUrlEncodedParam writes them as newline-terminated key=value lines, and
 * toString writes them as a brace form with the same three fields in the same order.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BindUserAccountParam implements Serializable {
    public String account;
    public String areaCode;
    public String validCode;

    public BindUserAccountParam(String account, String areaCode, String validCode) {
        this.account = account;
        this.areaCode = areaCode;
        this.validCode = validCode;
    }

    public BindUserAccountParam() {
    }

    public String getAccount() {
        return account;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getUrlEncodedParam() {
        // The order is fixed as account, then areaCode, then validCode, and a null field appears
        // as text, for example account=null.
        return "account=" + account + "\n"
                + "areaCode=" + areaCode + "\n"
                + "validCode=" + validCode + "\n";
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

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    @Override
    public String toString() {
        return "{account:" + account + ","
                + "areaCode:" + areaCode + ","
                + "validCode:" + validCode
                + "}";
    }
}

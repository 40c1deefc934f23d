/*
 * Holds six strings (type, captchaVerification, country, areaCode, usage and account) and renders
 * them either as newline-separated name=value pairs or as a comma-separated brace summary. Both
 * outputs list the fields in the same fixed order, which matches the constructor's argument order.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetValidCodeParam implements Serializable {

    // 类属性
    public String type;
    public String captchaVerification;
    public String country;
    public String areaCode;
    public String usage;
    public String account;

    // 构造方法
    public GetValidCodeParam(String type, String captchaVerification, String country, String areaCode, String usage, String account) {
        this.type = type;
        this.captchaVerification = captchaVerification;
        this.country = country;
        this.areaCode = areaCode;
        this.usage = usage;
        this.account = account;
    }

    // getter 或 setter 方法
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

    public String getUrlEncodedParam() {
        // Each field gives one name=value line ending in a newline, with no escaping; if type is a
        // and all other fields are null, the result starts type=a\ncaptchaVerification=null\n and
        // ends with account=null\n.
        String param = "type=" + type + "\ncaptchaVerification=" + captchaVerification + "\ncountry=" + country + "\nareaCode=" + areaCode + "\nusage=" + usage + "\naccount=" + account + "\n";
        return param;
    }

    public String getUsage() {
        return usage;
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
        // Same order as getUrlEncodedParam, but joined with commas and colons inside braces.
        return "{type:" + this.type + ",captchaVerification:" + this.captchaVerification + ",country:" + this.country + ",areaCode:" + this.areaCode + ",usage:" + this.usage + ",account:" + this.account + "}";
    }

    // 默认构造方法
    public GetValidCodeParam() {
    }
}

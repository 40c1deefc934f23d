/*
 * Plain serializable holder for six request values, filled either by the all-fields constructor or
 * by the no-argument constructor followed by setters. Two text forms read the same fields in
 * declaration order: getUrlEncodedParam gives one name=value line per field, and toString gives a
 * single brace-wrapped name:value list.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取校验码
 */
@Keep
public class GetValidCodeParam implements Serializable {
    public String account;
    /**
     * 验证码类型
     */
    public String type;
    /**
     * 校验码
     */
    public String captchaVerification;
    /**
     * Primitive int, so an object made with the no-argument constructor carries 0 here, while
     * every String field starts as null.
     */
    public int emailRetryCount;
    /**
     * 验证码用途
     */
    public String usage;
    /**
     * 区号
     */
    public String areaCode;


    /**
     * Arguments map one-to-one onto the fields in declaration order. Nothing is validated or
     * trimmed.
     */
    public GetValidCodeParam(String account, String type, String captchaVerification, int emailRetryCount, String usage, String areaCode) {
        this.account = account;
        this.type = type;
        this.captchaVerification = captchaVerification;
        this.emailRetryCount = emailRetryCount;
        this.usage = usage;
        this.areaCode = areaCode;
    }

    public GetValidCodeParam() {
    }

    public String getAccount() {
        return account;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCaptchaVerification() {
        return captchaVerification;
    }

    public int getEmailRetryCount() {
        return emailRetryCount;
    }

    public String getType() {
        return type;
    }

    /**
     * Writes one name=value line per field in declaration order, and every line, including the
     * last, ends in a newline. Values go in unescaped, a null String shows as null, and the int
     * appears as decimal text. For example, account a with emailRetryCount 2 yields the lines
     * account=a and emailRetryCount=2 among the others.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("account")
                .append("=")
                .append(this.account)
                .append("\n");
        builder.append("type")
                .append("=")
                .append(this.type)
                .append("\n");
        builder.append("captchaVerification")
                .append("=")
                .append(this.captchaVerification)
                .append("\n");
        builder.append("emailRetryCount")
                .append("=")
                .append(this.emailRetryCount)
                .append("\n");
        builder.append("usage")
                .append("=")
                .append(this.usage)
                .append("\n");
        builder.append("areaCode")
                .append("=")
                .append(this.areaCode)
                .append("\n");
        return builder.toString();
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

    public void setEmailRetryCount(int emailRetryCount) {
        this.emailRetryCount = emailRetryCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    /**
     * Uses the same field order as getUrlEncodedParam but on one line, with ':' between name and
     * value and ',' between entries. Values are inserted without quoting, so a null field appears
     * as null.
     */
    @Override
    public String toString() {
        return "{" +
                "account" + ":" + this.account + "," +
                "type" + ":" + this.type + "," +
                "captchaVerification" + ":" + this.captchaVerification + "," +
                "emailRetryCount" + ":" + this.emailRetryCount + "," +
                "usage" + ":" + this.usage + "," +
                "areaCode" + ":" + this.areaCode +
                "}";
    }
}

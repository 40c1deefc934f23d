/*
 * Carries five strings: account, password, type, validCode and areaCode. They can be set through
 * public fields, setters or the five-argument constructor, with no validation. getUrlEncodedParam
 * and toString both emit the fields in that same order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class RegisterParam implements Serializable {

    // 账号
    public String account;
    // 密码
    public String password;
    // 注册类型
    public String type;
    // 验证码
    public String validCode;
    // 手机区号
    public String areaCode;

    public String getAccount() {
        return account;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getPassword() {
        return password;
    }

    public String getType() {
        return type;
    }

    /**
     * Emits five "key=value\n" lines in the order account, password, type, validCode, areaCode. A
     * null field becomes "null".
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("account=");
        builder.append(account);
        builder.append("\n");
        builder.append("password=");
        builder.append(password);
        builder.append("\n");
        builder.append("type=");
        builder.append(type);
        builder.append("\n");
        builder.append("validCode=");
        builder.append(validCode);
        builder.append("\n");
        builder.append("areaCode=");
        builder.append(areaCode);
        builder.append("\n");
        return builder.toString();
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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    @NonNull
    @Override
    public String toString() {
        // Single-line form, e.g. {account:a,password:p,type:t,validCode:v,areaCode:86}, with no
        // comma after areaCode.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("account:").append(account).append(",");
        builder.append("password:").append(password).append(",");
        builder.append("type:").append(type).append(",");
        builder.append("validCode:").append(validCode).append(",");
        builder.append("areaCode:").append(areaCode);
        builder.append("}");
        return builder.toString();
    }


    public RegisterParam() {
    }

    /**
     * The order is account, password, type, validCode, areaCode. All five are Strings, so a
     * misplaced argument compiles without warning.
     */
    public RegisterParam(String account, String password, String type, String validCode, String areaCode) {
        this.account = account;
        this.password = password;
        this.type = type;
        this.validCode = validCode;
        this.areaCode = areaCode;
    }
}

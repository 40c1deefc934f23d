/*
 * Carries five strings: account, password, validCode, type and areaCode. The fields match the
 * register parameters, but validCode comes before type. Both renderers and the five-argument
 * constructor follow that order, so callers copying code from the register path must swap those
 * two positions.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class ResetPasswordParam implements Serializable {

    // 用户账号
    public String account;
    // 新密码
    public String password;
    // 验证码
    public String validCode;
    // 注册类型
    public String type;
    // 区号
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
     * Emits "account=…\npassword=…\nvalidCode=…\ntype=…\nareaCode=…\n", with validCode ahead of
     * type. A null field is written as "null".
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("account=");
        builder.append(account);
        builder.append("\n");
        builder.append("password=");
        builder.append(password);
        builder.append("\n");
        builder.append("validCode=");
        builder.append(validCode);
        builder.append("\n");
        builder.append("type=");
        builder.append(type);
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
        // Gives e.g. {account:a,password:p,validCode:v,type:t,areaCode:86}, in the same field
        // order as getUrlEncodedParam.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("account:").append(account).append(",");
        builder.append("password:").append(password).append(",");
        builder.append("validCode:").append(validCode).append(",");
        builder.append("type:").append(type).append(",");
        builder.append("areaCode:").append(areaCode);
        builder.append("}");
        return builder.toString();
    }


    public ResetPasswordParam() {
    }

    /**
     * The fourth argument is type and the third is validCode, the reverse of RegisterParam's
     * constructor. Both are Strings, so a swap is not caught at compile time.
     */
    public ResetPasswordParam(String account, String password, String validCode, String type, String areaCode) {
        this.account = account;
        this.password = password;
        this.validCode = validCode;
        this.type = type;
        this.areaCode = areaCode;
    }
}

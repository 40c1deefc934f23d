/*
 * Wraps one account string as request input, rendered either as an account=value line by
 * getUrlEncodedParam or as a braced form by toString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetItAuthCodeParam implements Serializable {

    /* 账户 */
    public String account;

    public GetItAuthCodeParam(String account) {
        this.account = account;
    }

    public GetItAuthCodeParam() {
    }

    public String getAccount() {
        return account;
    }

    /**
     * For account "u1" this returns account=u1 followed by a newline; a null account yields
     * account=null.
     */
    public String getUrlEncodedParam() {
        StringBuilder ret = new StringBuilder();

        ret.append("account=");
        ret.append(account);
        ret.append("\n");

        return ret.toString();
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public String toString() {
        return "{" + "account:" + (account) + "" + "}";
    }
}

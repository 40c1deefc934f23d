/*
 * Carries an account and an extUsername as request parameters, set through the constructor, the
 * setters or the public fields, and turns them into line-based name=value text.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetTerminalListByAccountParam implements Serializable {
    public String account;
    public String extUsername;

    public GetTerminalListByAccountParam(String account, String extUsername) {
        this.account = account;
        this.extUsername = extUsername;
    }

    public String getAccount() {
        return account;
    }

    public String getExtUsername() {
        return extUsername;
    }

    /**
     * Writes each field as a name=value line ending in a newline; for example, account a1 and
     * extUsername u1 give account=a1, a newline, then extUsername=u1 and a newline, and a null
     * field appears as the text null.
     */
    public String getUrlEncodedParam() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("account=").append(this.account).append("\n");
        stringBuilder.append("extUsername=").append(this.extUsername).append("\n");
        return stringBuilder.toString();
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setExtUsername(String extUsername) {
        this.extUsername = extUsername;
    }

    @Override
    public String toString() {
        return "{" +
                "account:" + account +
                ",extUsername:" + extUsername +
                '}';
    }

    public GetTerminalListByAccountParam() {}
}

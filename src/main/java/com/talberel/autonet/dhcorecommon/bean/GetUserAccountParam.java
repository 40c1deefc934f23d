/*
 * Wraps a single account string and renders it as one name=value line or as a brace summary.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetUserAccountParam implements Serializable {

    // 类属性
    public String account;

    // 构造方法
    public GetUserAccountParam(String account) {
        this.account = account;
    }

    // getter 或 setter 方法
    public String getAccount() {
        return account;
    }

    public String getUrlEncodedParam() {
        // A null account yields account=null followed by a newline, since concatenation prints
        // null as text.
        String param = "account=" + account + "\n";
        return param;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public String toString() {
        return "{account:" + this.account + "}";
    }

    // 默认构造方法
    public GetUserAccountParam() {
    }
}

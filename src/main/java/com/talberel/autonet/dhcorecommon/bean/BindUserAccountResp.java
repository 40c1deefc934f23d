/*
 * Models the reply to an account bind request as a status code, a description and a DataBean that
 * returns the account and area code. toString embeds DataBean.toString, so code 0, desc ok and
 * account x in area y print as {code:0,desc:ok,data:{account:x,areaCode:y}}.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BindUserAccountResp implements Serializable {
    /**
     * code is declared long here, while the other response classes in this package declare code as
     * int.
     */
    public long code;
    public String desc;
    public DataBean data;

    public BindUserAccountResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public BindUserAccountResp() {
    }

    /**
     * Payload with only the account and area code. Both are null after the no-argument constructor
     * until set.
     */
    public static class DataBean implements Serializable {
        public String account;
        public String areaCode;

        public DataBean(String account, String areaCode) {
            this.account = account;
            this.areaCode = areaCode;
        }

        public DataBean() {
        }

        public String getAccount() {
            return account;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        @Override
        public String toString() {
            return "{account:" + account + ","
                    + "areaCode:" + areaCode
                    + "}";
        }
    }

    public long getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "{code:" + code + ","
                + "desc:" + desc + ","
                + "data:" + data
                + "}";
    }
}

/*
 * Models the sharer-info reply as an envelope of code, desc and one DataBean. The DataBean holds
 * four String fields. Both levels have no-argument and all-fields constructors and are
 * Serializable, and toString nests the DataBean text inside the envelope text.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceTheSharerInfoResp implements Serializable {
    /**
     * The code is a long here, and it defaults to 0 when built with the no-argument constructor.
     */
    public long code;
    public String desc;
    public DataBean data;

    public GetDeviceTheSharerInfoResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public GetDeviceTheSharerInfoResp() {
    }

    public long getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getDesc() {
        return this.desc;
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

    /**
     * A null data appears as the text null. Otherwise the DataBean's own brace string is embedded.
     */
    public String toString() {
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    /**
     * Payload of the sharer reply. All four values are Strings stored as set, with no validation.
     */
    public static class DataBean implements Serializable {
        public String arcAuth;
        public String dmssAccount;
        public String fromUser;
        public String functions;

        /**
         * Order is functions, arcAuth, dmssAccount, fromUser, which differs from the declaration
         * order. All four are Strings, so argument swaps compile.
         */
        public DataBean(String functions, String arcAuth, String dmssAccount, String fromUser) {
            this.functions = functions;
            this.arcAuth = arcAuth;
            this.dmssAccount = dmssAccount;
            this.fromUser = fromUser;
        }

        public DataBean() {
        }

        public String getArcAuth() {
            return this.arcAuth;
        }

        public String getDmssAccount() {
            return this.dmssAccount;
        }

        public String getFromUser() {
            return this.fromUser;
        }

        public String getFunctions() {
            return this.functions;
        }

        public void setArcAuth(String arcAuth) {
            this.arcAuth = arcAuth;
        }

        public void setDmssAccount(String dmssAccount) {
            this.dmssAccount = dmssAccount;
        }

        public void setFromUser(String fromUser) {
            this.fromUser = fromUser;
        }

        public void setFunctions(String functions) {
            this.functions = functions;
        }

        /**
         * Prints the four fields in constructor order.
         */
        public String toString() {
            return "{functions:" + this.functions + ",arcAuth:" + this.arcAuth + ",dmssAccount:" + this.dmssAccount + ",fromUser:" + this.fromUser + "}";
        }
    }
}

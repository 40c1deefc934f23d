/*
 * Carries the outcome of an account-cancellation call as a numeric code, a text desc and a nested
 * DataBean of three boolean flags. Fields are public and also reachable through getters and
 * setters, so either path reads and changes the same state. The no-argument constructors leave
 * code at 0, desc and data at null and every flag false. @Keep stops the shrinker from renaming or
 * removing the classes, so the field names stay as written.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 注销
 *
 */
@Keep
public class CancellationResp implements Serializable {
    public long code;
    public String desc;
    public DataBean data;

    public CancellationResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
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

    /**
     * A null data prints as the word null: code 0, desc "ok" and no data give
     * {code:0,desc:ok,data:null}.
     */
    public String toString() {
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    public CancellationResp() {
    }

    /**
     * Holds the three flags in constructor order bOpenUser, bMallOrder, bHaveBindDev, and its
     * toString output is embedded inside the outer one.
     */
    public static class DataBean implements Serializable {
        public boolean bOpenUser;
        public boolean bMallOrder;
        public boolean bHaveBindDev;

        public DataBean(boolean bOpenUser, boolean bMallOrder, boolean bHaveBindDev) {
            this.bOpenUser = bOpenUser;
            this.bMallOrder = bMallOrder;
            this.bHaveBindDev = bHaveBindDev;
        }

        public boolean getBHaveBindDev() {
            return bHaveBindDev;
        }

        public boolean getBMallOrder() {
            return bMallOrder;
        }

        public boolean getBOpenUser() {
            return bOpenUser;
        }

        public void setBHaveBindDev(boolean bHaveBindDev) {
            this.bHaveBindDev = bHaveBindDev;
        }

        public void setBMallOrder(boolean bMallOrder) {
            this.bMallOrder = bMallOrder;
        }

        public void setBOpenUser(boolean bOpenUser) {
            this.bOpenUser = bOpenUser;
        }

        public String toString() {
            return "{bOpenUser:" + this.bOpenUser + ",bMallOrder:" + this.bMallOrder + ",bHaveBindDev:" + this.bHaveBindDev + "}";
        }

        public DataBean() {
        }
    }
}

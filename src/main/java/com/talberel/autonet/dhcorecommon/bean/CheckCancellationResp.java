/*
 * Response to the pre-cancellation check: a long code, a desc message and a DataBean of four
 * boolean flags. It adds bHaveShareDev to the flag set of the cancellation response. Like the
 * other beans, it exposes public fields together with getters and setters over the same state. The
 * default constructors leave desc and data null, code 0 and every flag false.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 账号注销前置查询
 *
 */
@Keep
public class CheckCancellationResp implements Serializable {
    public long code;
    public String desc;
    public DataBean data;

    public CheckCancellationResp(long code, String desc, DataBean data) {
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
     * Nests DataBean's text, so a filled response reads like
     * {code:0,desc:ok,data:{bOpenUser:false,...}}.
     */
    public String toString() {
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    public CheckCancellationResp() {
    }

    public static class DataBean implements Serializable {
        public boolean bHaveBindDev;
        public boolean bHaveShareDev;
        public boolean bMallOrder;
        public boolean bOpenUser;

        /**
         * Takes four positional booleans in the order bOpenUser, bMallOrder, bHaveShareDev,
         * bHaveBindDev, the reverse of the declaration order. Since all share one type, swapping
         * arguments compiles and sets the wrong flags.
         */
        public DataBean(boolean bOpenUser, boolean bMallOrder, boolean bHaveShareDev, boolean bHaveBindDev) {
            this.bOpenUser = bOpenUser;
            this.bMallOrder = bMallOrder;
            this.bHaveShareDev = bHaveShareDev;
            this.bHaveBindDev = bHaveBindDev;
        }

        public boolean getBHaveBindDev() {
            return bHaveBindDev;
        }

        public boolean getBHaveShareDev() {
            return bHaveShareDev;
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

        public void setBHaveShareDev(boolean bHaveShareDev) {
            this.bHaveShareDev = bHaveShareDev;
        }

        public void setBMallOrder(boolean bMallOrder) {
            this.bMallOrder = bMallOrder;
        }

        public void setBOpenUser(boolean bOpenUser) {
            this.bOpenUser = bOpenUser;
        }

        /**
         * Prints in constructor order, so an instance with all flags unset gives
         * {bOpenUser:false,bMallOrder:false,bHaveShareDev:false,bHaveBindDev:false}.
         */
        public String toString() {
            return "{bOpenUser:" + this.bOpenUser + ",bMallOrder:" + this.bMallOrder + ",bHaveShareDev:" + this.bHaveShareDev + ",bHaveBindDev:" + this.bHaveBindDev + "}";
        }

        public DataBean() {
        }
    }
}

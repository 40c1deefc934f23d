/*
 * Holds a reply with a long code, a desc string and a DataBean of three values: isOnline, areaCode
 * and outArea. toString nests DataBean.toString inside the outer braces, giving one line such as
 * {code:0,desc:ok,data:{isOnline:true,areaCode:x,outArea:false}}, or data:null when no data is
 * set.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UnbindDeviceOnlineResp implements Serializable {
    /**
     * Declared long, unlike the int code in the other reply classes here, so getCode and the
     * constructor work with a long.
     */
    public long code;
    public String desc;
    public DataBean data;

    public UnbindDeviceOnlineResp() {
    }

    public UnbindDeviceOnlineResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public long getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    public DataBean getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return "{" + 
            "code:" + this.code + ',' + 
            "desc:" + this.desc + ',' + 
            "data:" + this.data + 
        '}';
    }

    /**
     * The two boolean fields default to false on a no-arg instance, so a false reading cannot by
     * itself be told apart from a value that was never set.
     */
    public static class DataBean implements Serializable {
        public boolean isOnline;
        public String areaCode;
        public boolean outArea;

        public DataBean() {
        }

        public DataBean(boolean isOnline, String areaCode, boolean outArea) {
            this.isOnline = isOnline;
            this.areaCode = areaCode;
            this.outArea = outArea;
        }

        public void setIsOnline(boolean isOnline) {
            this.isOnline = isOnline;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setOutArea(boolean outArea) {
            this.outArea = outArea;
        }

        public boolean getIsOnline() {
            return this.isOnline;
        }

        public String getAreaCode() {
            return this.areaCode;
        }

        public boolean getOutArea() {
            return this.outArea;
        }

        @Override
        public String toString() {
            return "{" + 
                "isOnline:" + this.isOnline + ',' + 
                "areaCode:" + this.areaCode + ',' + 
                "outArea:" + this.outArea + 
            '}';
        }
    }
}

/*
 * Holds a response with a numeric code, a desc text and a nested DataBean carrying account and
 * areaCode. Both levels are Serializable beans with setters and no-argument constructors, and
 * toString nests the inner summary inside the outer one.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetUserAccountResp implements Serializable {

    // 类属性
    public long code;
    /**
     * Together with data, left null by the no-argument constructor, while code starts at 0.
     */
    public String desc;
    public DataBean data;

    // 构造方法
    public GetUserAccountResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    // getter 或 setter 方法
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
        // Concatenation calls DataBean.toString, so code 0, desc ok and an account x with areaCode
        // 1 give {code:0,desc:ok,data:{account:x,areaCode:1}}.
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    // 默认构造方法
    public GetUserAccountResp() {
    }

    // 类成员
    public static class DataBean implements Serializable {

        // 类属性
        public String account;
        public String areaCode;

        // 构造方法
        public DataBean(String account, String areaCode) {
            this.account = account;
            this.areaCode = areaCode;
        }

        // getter 或 setter 方法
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
            // Both strings are printed as they are; null fields show as null.
            return "{account:" + this.account + ",areaCode:" + this.areaCode + "}";
        }

        // 默认构造方法
        public DataBean() {
        }
    }
}

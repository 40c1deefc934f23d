/*
 * Wraps an area code and an account in a DataBean and emits them as a single "data=" line built
 * from the DataBean's toString. The outer toString nests the same inner text, so both outputs show
 * {areaCode:...,account:...}.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetRegisterInfoParam
        implements Serializable {
    public DataBean data;

    public GetRegisterInfoParam(DataBean data) {
        super();
        this.data = data;
    }

    public DataBean getData() {
        return this.data;
    }

    /**
     * For areaCode A and account B the result is "data={areaCode:A,account:B}\n"; a null data
     * prints as "data=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("data=");
        buffer.append(this.data);
        buffer.append("\n");
        return buffer.toString();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "{data:" + this.data + "}";
    }

    public GetRegisterInfoParam() {
        super();
    }

    public static class DataBean implements Serializable {
        public String account;
        public String areaCode;

        /**
         * Takes areaCode before account, the reverse of the field declaration order, and toString
         * prints in this constructor order.
         */
        public DataBean(String areaCode, String account) {
            super();
            this.areaCode = areaCode;
            this.account = account;
        }

        public String getAccount() {
            return this.account;
        }

        public String getAreaCode() {
            return this.areaCode;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        @Override
        public String toString() {
            return "{areaCode:" + this.areaCode + "," + "account:" + this.account + "}";
        }

        public DataBean() {
            super();
        }
    }
}

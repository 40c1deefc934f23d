/*
 * Carries a cancellation request whose fields sit one level down in a DataBean: a validation code,
 * a type, an area code and an account. The outer class exposes only that DataBean, so
 * getUrlEncodedParam and toString both take the inner fields from DataBean.toString. A DataBean
 * must be set through the constructor, setData or the field before either output contains any
 * values.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CancellationParam implements Serializable {
    public DataBean data;

    public CancellationParam(DataBean data) {
        this.data = data;
    }

    public CancellationParam() {
    }

    /**
     * The constructor takes validCode, type, areaCode and account in that order, and toString
     * prints them in the same order.
     */
    public static class DataBean implements Serializable {
        public String validCode;
        public String type;
        public String areaCode;
        public String account;

        public DataBean(String validCode, String type, String areaCode, String account) {
            this.validCode = validCode;
            this.type = type;
            this.areaCode = areaCode;
            this.account = account;
        }

        public DataBean() {
        }

        public String getAccount() {
            return account;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getType() {
            return type;
        }

        public String getValidCode() {
            return validCode;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValidCode(String validCode) {
            this.validCode = validCode;
        }

        @Override
        public String toString() {
            // Values are printed unquoted and separated by commas, with any unset field shown as
            // null.
            return "{validCode:" + validCode + ","
                    + "type:" + type + ","
                    + "areaCode:" + areaCode + ","
                    + "account:" + account
                    + "}";
        }
    }

    public DataBean getData() {
        return data;
    }

    public String getUrlEncodedParam() {
        // Produces one line made of data= followed by the DataBean brace text, for example
        // data={validCode:v,type:t,areaCode:a,account:b} plus a newline, or data=null when no
        // DataBean is set.
        return "data=" + data + "\n";
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Wraps the DataBean text in one more pair of braces, giving {data:{...}} or {data:null}.
        return "{data:" + data
                + "}";
    }
}

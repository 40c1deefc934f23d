/*
 * Holds the request body for fetching a page of the abnormal list: a DataBean with page number,
 * page size and user account, all kept as strings. The outer class wraps that bean in a single
 * data field and offers two string forms: toString gives brace-delimited key:value text, and
 * getUrlEncodedParam gives one data= line whose value is that same text.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 异常列表接口
 */
@Keep
public class AbnormalListParam implements Serializable {

    public DataBean data;

    public AbnormalListParam(DataBean data) {
        this.data = data;
    }

    public AbnormalListParam() {}

    /**
     * Fields are public, so callers can set them directly or through the setters; null fields
     * print as null.
     */
    public static class DataBean implements Serializable {

        public String pageNum;
        public String pageSize;
        public String userAccount;

        public DataBean(String pageNum, String pageSize, String userAccount) {
            this.pageNum = pageNum;
            this.pageSize = pageSize;
            this.userAccount = userAccount;
        }

        public DataBean() {}

        public String getPageNum() {
            return pageNum;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        @Override
        public String toString() {
            return "{" +
                    "pageNum:" + pageNum +
                    ",pageSize:" + pageSize +
                    ",userAccount:" + userAccount +
                    "}";
        }
    }




    public DataBean getData() {
        return data;
    }

    public String getUrlEncodedParam() {
        // Example: pageNum "1", pageSize "20" and userAccount "u" give
        // data={pageNum:1,pageSize:20,userAccount:u} and a newline; a null data gives data=null.
        return "data=" + data + "\n";
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "{" +
                "data:" + data +
                "}";
    }
}

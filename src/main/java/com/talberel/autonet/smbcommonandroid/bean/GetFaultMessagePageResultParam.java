/*
 * Carries three strings, pageNum, userAccount and pageSize, with the two counts kept as text
 * rather than numbers. It renders them either as newline-separated key=value lines or as a
 * brace-delimited string, both in that order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetFaultMessagePageResultParam implements Serializable{
    public String pageNum;

    public String userAccount;

    public String pageSize;

    public GetFaultMessagePageResultParam(String pageNum, String userAccount, String pageSize) {
        this.pageNum = pageNum;
        this.userAccount = userAccount;
        this.pageSize = pageSize;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    /**
     * Joins the fields as key=value lines, each ended by "\n", in the order pageNum, userAccount,
     * pageSize. Values go in as they are, with no escaping, and a null field becomes the text
     * null. For pageNum "1", userAccount "u1" and pageSize "20" the result is
     * "pageNum=1\nuserAccount=u1\npageSize=20\n".
     */
    public String getUrlEncodedParam() {
        return "pageNum=" + pageNum + "\nuserAccount=" + userAccount + "\npageSize=" + pageSize + "\n";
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
        StringBuilder __sb = new StringBuilder();
        __sb.append("{");
        __sb.append("pageNum:");
        __sb.append(this.pageNum);
        __sb.append(",");
        __sb.append("userAccount:");
        __sb.append(this.userAccount);
        __sb.append(",");
        __sb.append("pageSize:");
        __sb.append(this.pageSize);
        __sb.append("}");
        return __sb.toString();
    }

    public GetFaultMessagePageResultParam() {
    }
}

/*
 * Carries a paging request as two string fields, pageNum and pageSize, and renders them as
 * newline-separated name=value text through getUrlEncodedParam or as a brace-wrapped summary
 * through toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 申诉记录接口
 */
@Keep
public class AppealDeviceUnbindHistoryParam implements Serializable {

    /**
     * pageNum
     */
    public String pageNum;

    /**
     * pageSize
     */
    public String pageSize;

    /**
     * 构造方法
     * @param pageNum  pageNum
     * @param pageSize  pageSize
     */
    public AppealDeviceUnbindHistoryParam(String pageNum, String pageSize) {
        // Both values are kept as strings with no numeric check, so any text, including null,
        // passes through unchanged.
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    /**
     * @return pageNum
     */
    public String getPageNum() {
        return this.pageNum;
    }

    /**
     * @return pageSize
     */
    public String getPageSize() {
        return this.pageSize;
    }

    /**
     * getUrlEncodedParam
     * @return String
     */
    public String getUrlEncodedParam() {
        // Emits one line per field in declaration order; pageNum 1 and pageSize 20 give pageNum=1,
        // newline, pageSize=20, newline.
        return "pageNum=" + pageNum + "\n"
                + "pageSize=" + pageSize + "\n";
    }

    /**
     * @param pageNum 要设置的 pageNum
     */
    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * @param pageSize 要设置的 pageSize
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        return "{"
                + "pageNum:" + pageNum
                + ",pageSize:" + pageSize
                + "}";
    }

    /**
     * 构造方法
     */
    public AppealDeviceUnbindHistoryParam() {
    }

}

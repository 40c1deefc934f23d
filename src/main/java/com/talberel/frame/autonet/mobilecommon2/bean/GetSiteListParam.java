/*
 * Builds a paged search request: the search key and paging values sit at top level beside an empty
 * data object.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Request parameters of the GetSiteList call of IMobileApi.
 */
@Keep
public class GetSiteListParam implements Serializable {
    public DataBean data;
    public String searchKey;
    /**
     * An int, so 0 until set, as is pageSize.
     */
    public int pageNum;
    public int pageSize;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
    }
}

/*
 * Wraps a single site identifier as a request parameter, exposing it as a field, as
 * brace-delimited text and as a key=value line.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSiteBySiteIdParam implements Serializable {
    public String siteId;

    public GetSiteBySiteIdParam(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * For siteId abc this returns siteId=abc followed by a newline; a null siteId gives
     * siteId=null.
     */
    public String getUrlEncodedParam() {
        String urlParam = "siteId=" + siteId + "\n";
        return urlParam;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @Override
    public String toString() {
        return "{siteId:" + siteId + "}";
    }

    public GetSiteBySiteIdParam() {
    }

}

/*
 * Wraps one site id, rendered either as a brace-wrapped key:value string or as one newline-ended
 * name=value line.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class StartSiteSearchDeviceParam implements Serializable {
    public String siteId;

    public StartSiteSearchDeviceParam() {
    }

    public StartSiteSearchDeviceParam(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String toString() {
        return "{siteId:" + this.siteId + "}";
    }

    /**
     * Joins the id as it stands, so "s1" gives "siteId=s1\n" and a null id gives "siteId=null\n".
     */
    public String getUrlEncodedParam() {
        return "siteId=" + this.siteId + "\n";
    }
}

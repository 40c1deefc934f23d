/*
 * Wraps a single site id and renders it either as a key=value line or as brace-delimited text.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetCanUpgradeDeviceListParam implements Serializable{

    public String siteId;

    public GetCanUpgradeDeviceListParam(String siteId) {
        this.siteId = siteId;
    }

    public GetCanUpgradeDeviceListParam() {
    }

    public String getSiteId() {
        return this.siteId;
    }

    /**
     * The value is appended as it is, with no escaping: siteId "s1" gives "siteId=s1\n", and a
     * null id gives "siteId=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuffer param = new StringBuffer();
        param.append("siteId=");
        param.append(this.siteId);
        param.append("\n");

        return param.toString();
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String toString() {
        return "{siteId:" + this.siteId + "}";
    }
}

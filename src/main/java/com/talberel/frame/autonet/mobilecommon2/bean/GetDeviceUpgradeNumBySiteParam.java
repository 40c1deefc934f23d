/*
 * Wraps a site ID for a per-site upgrade count query; getUrlEncodedParam produces a single
 * siteId=value line and toString produces a braced form.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceUpgradeNumBySiteParam implements Serializable {

    /* 站点id */
    public String siteId;

    public GetDeviceUpgradeNumBySiteParam(String siteId) {
        this.siteId = siteId;
    }

    public GetDeviceUpgradeNumBySiteParam() {
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * For siteId "s1" the result is siteId=s1 followed by a newline; a null ID gives siteId=null.
     */
    public String getUrlEncodedParam() {
        StringBuilder ret = new StringBuilder();

        ret.append("siteId=");
        ret.append(siteId);
        ret.append("\n");

        return ret.toString();
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @Override
    public String toString() {
        return "{" + "siteId:" + (siteId) + "" + "}";
    }
}

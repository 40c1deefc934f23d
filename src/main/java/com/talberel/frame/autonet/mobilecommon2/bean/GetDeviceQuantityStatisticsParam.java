/*
 * Request parameter holding one siteId, rendered by toString as {siteId:value} and by
 * getUrlEncodedParam as a single newline-ended siteId=value line.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceQuantityStatisticsParam implements Serializable {
    public String siteId;

    public GetDeviceQuantityStatisticsParam(String siteId) {
        this.siteId = siteId;
    }

    public GetDeviceQuantityStatisticsParam() {
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String value) {
        this.siteId = value;
    }

    @Override
    public String toString() {
        String disStr = "";
        disStr += ("{siteId:" + siteId);
        disStr += "}";
        return disStr;
    }

    /**
     * The value goes in as it is, so a null siteId yields the line siteId=null.
     */
    public String getUrlEncodedParam() {
        String urlP = "";
        urlP += "siteId=" + siteId + "\n";
        return urlP;
    }
}

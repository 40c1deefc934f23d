/*
 * Wraps a single siteId String, rendered as one name=value line by getUrlEncodedParam or as a
 * brace-wrapped pair by toString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetBridgesDeviceListBySiteParam implements Serializable {
    public String siteId;

    public GetBridgesDeviceListBySiteParam(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * Returns a single line ending with a newline, with the value inserted unchanged. A null
     * siteId gives siteId=null followed by the newline.
     */
    public String getUrlEncodedParam() {
        return "siteId=" + siteId + "\n";
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @Override
    public String toString() {
        return "{siteId:" + siteId + "}";
    }

    /**
     * Leaves siteId null, which both text methods render as the word null.
     */
    public GetBridgesDeviceListBySiteParam() {

    }
}

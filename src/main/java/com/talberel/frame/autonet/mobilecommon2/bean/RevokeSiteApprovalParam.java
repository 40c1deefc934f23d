/*
 * Carries a site id and an operation type, and renders them as newline-terminated name=value lines
 * or as brace-wrapped text.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RevokeSiteApprovalParam implements Serializable {
    public String operateType;

    public String siteId;

    public RevokeSiteApprovalParam() {
    }

    /**
     * Parameters are siteId then operateType, the reverse of the field declaration order, and both
     * are Strings.
     */
    public RevokeSiteApprovalParam(String siteId, String operateType) {
        this.siteId = siteId;
        this.operateType = operateType;
    }

    public String getOperateType() {
        return this.operateType;
    }

    public String getSiteId() {
        return this.siteId;
    }

    /**
     * Always produces two lines with siteId first: siteId s1 and operateType x give siteId=s1, a
     * newline, operateType=x and a final newline.
     */
    public String getUrlEncodedParam() {
        return "siteId=" + siteId + "\n" +
                "operateType=" + operateType + "\n";
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @Override
    public String toString() {
        return "{"
                + "siteId:" + siteId
                + ",operateType:" + operateType
                + "}";
    }

}

/*
 * Bundles four optional String filters for a site list request and renders them either as a
 * brace-delimited debug string or as newline-separated key=value lines.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取站点列表的请求参数
 */
@Keep
public class GetSimpleSiteListParam implements Serializable {

    public String keyword;

    public String scene;

    public String companyId;

    public String siteId;

    public GetSimpleSiteListParam(String keyword, String scene, String companyId, String siteId) {
        this.keyword = keyword;
        this.scene = scene;
        this.companyId = companyId;
        this.siteId = siteId;
    }

    public GetSimpleSiteListParam() {
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getScene() {
        return scene;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * Writes one key=value line per field, each ending in a newline, in the fixed order keyword,
     * scene, companyId, siteId. Values are not percent-encoded, and a null field appears as the
     * text null. For example, keyword "a" with the rest unset gives keyword=a, scene=null,
     * companyId=null and siteId=null on four lines.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();

        builder.append("keyword=" + this.keyword + "\n");
        builder.append("scene=" + this.scene + "\n");
        builder.append("companyId=" + this.companyId + "\n");
        builder.append("siteId=" + this.siteId + "\n");

        return builder.toString();
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @Override
    public String toString() {
        return "{"
                + "keyword:" + keyword + ","
                + "scene:" + scene + ","
                + "companyId:" + companyId + ","
                + "siteId:" + siteId
                + "}";
    }
}

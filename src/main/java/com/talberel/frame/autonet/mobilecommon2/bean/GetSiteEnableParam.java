/*
 * Holds a site id and an optional Integer model type for a request and renders them either as a
 * brace string or as key=value lines.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * message: 是否开放站点服务权益 请求类
 */
@Keep
public class GetSiteEnableParam implements Serializable {
    public String siteId;
    public Integer modelType;

    public GetSiteEnableParam(String siteId, Integer modelType) {
        this.siteId = siteId;
        this.modelType = modelType;
    }

    public GetSiteEnableParam() {
    }

    public Integer getModelType() {
        return modelType;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * Joins the two as newline-terminated key=value lines without escaping; siteId "s1" with a
     * null modelType gives siteId=s1\nmodelType=null\n.
     */
    public String getUrlEncodedParam() {
        return "siteId=" + siteId + "\nmodelType=" + modelType + "\n";
    }

    public void setModelType(Integer modelType) {
        this.modelType = modelType;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @Override
    public String toString() {
        return "{siteId:" + siteId + ",modelType:" + modelType + "}";
    }
}

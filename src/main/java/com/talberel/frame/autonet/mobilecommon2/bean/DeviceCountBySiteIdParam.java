/*
 * Carries a site id and a model type for a device count query; modelType is a boxed Integer, so it
 * can stay null when a caller sets only siteId.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceCountBySiteIdParam implements Serializable {
    public String siteId;
    public Integer modelType;

    public DeviceCountBySiteIdParam(String siteId, Integer modelType) {
        this.siteId = siteId;
        this.modelType = modelType;
    }

    public Integer getModelType() {
        return modelType;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * Writes two newline-terminated lines; a null modelType prints as "modelType=null", while
     * modelType 2 prints as "modelType=2".
     */
    public String getUrlEncodedParam() {
return "siteId=" + siteId +
"\n" +
"modelType=" + modelType +
"\n";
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

    public DeviceCountBySiteIdParam() {
        
    }
}

/*
 * Carries one device id inside a nested data object, the request's only field.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Request parameters of the ReUpdateWlan call of IMobileApi.
 */
@Keep
public class ReUpdateWlanParam implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        /**
         * Public with no accessors; null until assigned.
         */
        public String deviceId;
    }
}

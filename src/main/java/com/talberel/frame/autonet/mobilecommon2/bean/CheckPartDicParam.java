/*
 * Builds the request for the CheckPartDic call: a wrapper holding one nested bean with a deviceId
 * and a model string.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Request parameters of the CheckPartDic call of IMobileApi.
 */
@Keep
public class CheckPartDicParam implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        public String deviceId;
        public String model;

        public DataBean() {
        }

        /**
         * Both values are stored unchecked, so null or empty strings pass through as given; the
         * no-arg constructor leaves both null.
         */
        public DataBean(String deviceId, String model) {
            this.deviceId = deviceId;
            this.model = model;
        }
    }
}

/*
 * Builds the request for a ControlMovePtz move. The four-argument constructor packs deviceId,
 * channelId, operation and duration into a new DataBean in one step, while the no-arg constructor
 * leaves data null for setData to fill.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Request parameters of the ControlMovePtz call of IMobileApi.
 */
@Keep
public class ControlMovePtzParam implements Serializable {
    public DataBean data;

    public ControlMovePtzParam() {
    }

    public ControlMovePtzParam(String deviceId, String channelId, String operation, long duration) {
        // Each call creates a fresh bean, so two params built this way never share one.
        this.data = new DataBean(deviceId, channelId, operation, duration);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        public String deviceId;
        public String channelId;
        public String operation;
        /**
         * A primitive long, defaulting to 0 with the no-arg bean constructor; no unit is defined
         * here, and negative values are stored unchanged.
         */
        public long duration;

        public DataBean() {
        }

        public DataBean(String deviceId, String channelId, String operation, long duration) {
            this.deviceId = deviceId;
            this.channelId = channelId;
            this.operation = operation;
            this.duration = duration;
        }
    }
}

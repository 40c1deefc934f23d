/*
 * Request parameters for a white light plan query: a device id, a channel id and a list of plan
 * entries that each carry only a type string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class QueryWhiteLightPlanParam implements Serializable {
    public String deviceId;
    public String channelId;
    /**
     * The setter keeps the given list itself, so later edits to that list change this parameter;
     * null until set.
     */
    public List<PlansBean> plans;

    public QueryWhiteLightPlanParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public List<PlansBean> getPlans() {
        return plans;
    }

    public void setPlans(List<PlansBean> plans) {
        this.plans = plans;
    }

    public static class PlansBean implements Serializable {
        public String type;

        public PlansBean() {
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

/*
 * Builds a request for one device and channel that carries a list of plans, each a type with its
 * own list of time rules; every rule is a period with begin and end times held as strings. The
 * nested lists start null and the setters store the given references as they are.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ConfigWhiteLightPlanParam implements Serializable {
    public String deviceId;
    public String channelId;
    /**
     * Null until set; no entries are checked or deduplicated here.
     */
    public List<PlansBean> plans;

    public ConfigWhiteLightPlanParam() {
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

    /**
     * Nothing stops two plans with the same type, and both are kept in list order.
     */
    public static class PlansBean implements Serializable {
        public String type;
        /**
         * A separate list per plan, so rules set on one plan do not appear under another.
         */
        public List<RulesBean> rules;

        public PlansBean() {
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<RulesBean> getRules() {
            return rules;
        }

        public void setRules(List<RulesBean> rules) {
            this.rules = rules;
        }

        /**
         * Has the same three fields as the RulesBean classes in ConfigLocalRecordPlanRulesParam
         * and GetDeviceAlarmPlanResp, but it is a distinct class, so a rule must be copied field
         * by field between them.
         */
        public static class RulesBean implements Serializable {
            public String period;
            public String beginTime;
            public String endTime;

            public RulesBean() {
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}

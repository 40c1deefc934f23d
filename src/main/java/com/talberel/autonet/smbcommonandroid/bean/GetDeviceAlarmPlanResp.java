/*
 * Holds one reply whose data names a channel and lists that channel's time rules, each a period
 * with begin and end times as strings. A caller checks getSuccess, then walks
 * getData().getRules(); data and rules are both null until set, so each needs a null check first.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDeviceAlarmPlanResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public GetDeviceAlarmPlanResp() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * A String here, unlike the int channelId in ConfigDeviceAbilityEnableParam.ChannelsBean.
         */
        public String channelId;
        /**
         * Null when no list was set; an empty list and a null list are different cases to a caller
         * iterating it.
         */
        public List<RulesBean> rules;

        public DataBean() {
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public List<RulesBean> getRules() {
            return rules;
        }

        public void setRules(List<RulesBean> rules) {
            this.rules = rules;
        }

        /**
         * Same fields as the RulesBean classes of the two plan request params, but a distinct
         * class, so sending a rule back means copying period, beginTime and endTime one by one.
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

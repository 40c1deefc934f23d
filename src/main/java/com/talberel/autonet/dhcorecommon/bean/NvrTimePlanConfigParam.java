/*
 * Holds a time plan for one device channel as a list of RulesBean entries, each with beginTime,
 * endTime and period strings. toString prints the rules through listToString as a comma-joined
 * bracketed list. getUrlEncodedParam appends the list object itself, so there the text comes from
 * the list's own toString instead.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class NvrTimePlanConfigParam implements Serializable {
    public String deviceId;
    /**
     * Kept by reference; null and an empty list both print as [] in toString.
     */
    public List<RulesBean> rules;
    public String channelId;

    public NvrTimePlanConfigParam(String deviceId, List<RulesBean> rules, String channelId) {
        this.deviceId = deviceId;
        this.rules = rules;
        this.channelId = channelId;
    }

    public NvrTimePlanConfigParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<RulesBean> getRules() {
        return rules;
    }

    public void setRules(List<RulesBean> rules) {
        this.rules = rules;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId
                + ",rules:" + listToString(this.rules)
                + ",channelId:" + this.channelId
                + "}";
    }

    public String getUrlEncodedParam() {
        StringBuffer roleSB = new StringBuffer();
        roleSB.append("deviceId=").append(deviceId).append("\n");
        // append(Object) goes through String.valueOf, so a null list prints rules=null, and an
        // ArrayList prints its elements separated by a comma and a space, unlike listToString.
        roleSB.append("rules=").append(rules).append("\n");
        roleSB.append("channelId=").append(channelId).append("\n");

        return roleSB.toString();
    }

    /**
     * Returns [] for null or empty input; otherwise it joins each element's toString with commas.
     * The early return keeps the trailing-comma delete from removing the opening bracket of an
     * empty list. Example: rules A and B build [A,B, and then close as [A,B]. A null element
     * throws NullPointerException at object.toString().
     */
    public String listToString(List list) {
        if (null == list || list.size() == 0) {
            return "[]";
        }

        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object object : list) {
            sb.append(object.toString());
            sb.append(",");
        }
        // drop the trailing comma
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }


    /**
     * One rule of the plan; beginTime, endTime and period are plain strings, and nothing here
     * parses them or checks that the begin time comes before the end time.
     */
    public static class RulesBean implements Serializable {
        public String beginTime;
        public String endTime;
        public String period;

        public RulesBean(String beginTime, String endTime, String period) {
            this.beginTime = beginTime;
            this.endTime = endTime;
            this.period = period;
        }

        public RulesBean() {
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

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        @Override
        public String toString() {
            // Unset fields print as null, e.g. {beginTime:null,endTime:null,period:null} after the
            // empty constructor.
            return "{beginTime:" + this.beginTime
                    + ",endTime:" + this.endTime
                    + ",period:" + this.period
                    + "}";
        }
    }
}

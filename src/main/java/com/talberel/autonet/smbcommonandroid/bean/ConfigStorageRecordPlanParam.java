/*
 * Describes a recording-plan request as three nested levels. The request names a device and a
 * mode-switch flag and carries a list of per-channel plans. Each plan carries a plan type and a
 * list of time rules, and each rule holds a period with begin and end times, all as strings.
 * toString walks the tree top-down: each level calls listToString on its child list, which calls
 * the children's toString, so one call yields the whole nested text. getUrlEncodedParam on the top
 * level instead writes newline-separated name=value lines and renders the plan list with the
 * list's own toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 录像计划设置
 */
@Keep
public class ConfigStorageRecordPlanParam implements Serializable {

    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 是否为模式切换
     */
    public boolean isModeSwitching;
    /**
     * Channel plans for the device; toString accepts null here and prints it as [].
     */
    public List<PlanListBean> planList;


    /**
     * The raw List parameter is stored without element checks, so getPlanList callers rely on it
     * holding PlanListBean items to avoid a ClassCastException when reading.
     */
    public ConfigStorageRecordPlanParam(String deviceId,
                            boolean isModeSwitching,
                            List planList) {
        this.deviceId = deviceId;
        this.isModeSwitching = isModeSwitching;
        this.planList = planList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getIsModeSwitching() {
        return isModeSwitching;
    }

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    /**
     * Writes deviceId, isModeSwitching and planList as name=value lines, each ended by a newline;
     * the boolean prints as true or false.
     */
    public String getUrlEncodedParam() {
        String encodedParam;
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=").append(this.deviceId).append("\n");
        builder.append("isModeSwitching=").append(this.isModeSwitching).append("\n");
        // StringBuilder.append(Object) uses the list's own toString rather than listToString, so
        // this line can differ from the toString output and shows null for a null list instead of
        // [].
        builder.append("planList=").append(this.planList).append("\n");
        encodedParam = builder.toString();
        return encodedParam;
    }

    /**
     * Joins the elements' toString results with commas inside brackets; null and empty lists both
     * return [] without entering the loop.
     */
    public String listToString(List list) {
        StringBuffer result = new StringBuffer();
        // Only a non-empty list reaches the delete, so there is always a trailing comma to remove:
        // for elements A and B the buffer holds [A,B, before the delete and [A,B] after it.
        if (null != list && list.size() != 0) {
            result.append("[");
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                result.append(iterator.next().toString());
                result.append(",");
            }
            // drop the trailing comma
            result.delete(result.length() - 1, result.length());
            result.append("]");
            return result.toString();
        } else {
            return "[]";
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIsModeSwitching(boolean isModeSwitching) {
        this.isModeSwitching = isModeSwitching;
    }

    public void setPlanList(List planList) {
        this.planList = planList;
    }

    /**
     * The nesting comes from listToString, since each plan's toString in turn renders its rules,
     * giving text such as
     * {deviceId:d,isModeSwitching:false,planList:[{channelId:c,platformPlanType:p,rules:[{period:x,beginTime:b,endTime:e}]}]}.
     */
    public String toString() {
        return "{" + "deviceId:" + this.deviceId +
                "," + "isModeSwitching:" + this.isModeSwitching +
                "," + "planList:" + listToString(this.planList) +
                "}";
    }

    /**
     * Leaves deviceId and planList null and isModeSwitching false until set.
     */
    public ConfigStorageRecordPlanParam() {

    }

    /**
     * One channel's plan with its time rules; it carries its own copy of listToString so its
     * toString renders the rules list in the same bracketed form.
     */
    public static class PlanListBean implements Serializable {

        /**
         * 通道ID
         */
        public String channelId;
        /**
         * 计划类型
         */
        public String platformPlanType;
        public List<RulesBean> rules;


        /**
         * Stores the raw rules list without element checks, so getRules callers rely on it holding
         * RulesBean items.
         */
        public PlanListBean(String channelId,
                                String platformPlanType,
                                List rules) {
            this.channelId = channelId;
            this.platformPlanType = platformPlanType;
            this.rules = rules;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getPlatformPlanType() {
            return platformPlanType;
        }

        public List<RulesBean> getRules() {
            return rules;
        }

        /**
         * Same logic as the outer listToString: null or empty gives [], otherwise the comma-joined
         * element strings in brackets.
         */
        public String listToString(List list) {
            StringBuffer result = new StringBuffer();
            if (null != list && list.size() != 0) {
                result.append("[");
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    result.append(iterator.next().toString());
                    result.append(",");
                }
                // drop the trailing comma
                result.delete(result.length() - 1, result.length());
                result.append("]");
                return result.toString();
            } else {
                return "[]";
            }
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setPlatformPlanType(String platformPlanType) {
            this.platformPlanType = platformPlanType;
        }

        public void setRules(List rules) {
            this.rules = rules;
        }

        /**
         * Rules go through listToString, so a null and an empty rules list both print as rules:[].
         */
        public String toString() {
            return "{" + "channelId:" + this.channelId +
                    "," + "platformPlanType:" + this.platformPlanType +
                    "," + "rules:" + listToString(this.rules) +
                    "}";
        }

        public PlanListBean() {

        }

        /**
         * A single time rule; period, beginTime and endTime are strings that are neither parsed
         * nor range-checked here.
         */
        public static class RulesBean implements Serializable {

            /**
             * 周期
             */
            public String period;
            /**
             * 开始时间
             */
            public String beginTime;
            /**
             * 结束时间
             */
            public String endTime;


            public RulesBean(String period,
                    String beginTime,
                    String endTime) {
                this.period = period;
                this.beginTime = beginTime;
                this.endTime = endTime;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPeriod() {
                return period;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            /**
             * As the leaf of the nesting its output holds no brackets, for example
             * {period:p,beginTime:b,endTime:e}.
             */
            public String toString() {
                return "{" + "period:" + this.period +
                        "," + "beginTime:" + this.beginTime +
                        "," + "endTime:" + this.endTime +
                        "}";
            }

            public RulesBean() {

            }
        }
    }
}

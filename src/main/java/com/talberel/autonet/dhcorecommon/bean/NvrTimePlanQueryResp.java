/*
 * Holds a time-plan query result: a code and a desc, plus a DataBean with a device id, a channel
 * id and a list of RulesBean entries, each a begin time, end time and period kept as strings.
 * Objects are built through the constructors or the setters, and read through the getters or the
 * public fields. The outer toString concatenates data, which calls DataBean.toString; that renders
 * rules through listToString, which calls each RulesBean.toString, giving one nested
 * brace-and-bracket text. @Keep stops code shrinking from removing or renaming these classes and
 * members, and every nested class is Serializable, so the whole tree can be serialized together.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * <调用SDK事件对应服务响应string结构>
 */
@Keep
public class NvrTimePlanQueryResp implements Serializable {

    /**
     * Typed as Number rather than a primitive, so it can be null and can hold any numeric subtype;
     * toString prints it through that subtype's own toString, so the same value may show as 0 or
     * as 0.0.
     */
    public Number code;

    public String desc;

    public DataBean data;

    public NvrTimePlanQueryResp(Number code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public Number getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(Number code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // String concatenation turns a null data into the text "null" rather than throwing, so a
        // response without data still prints.
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    /** 响应数据 **/
    public static class DataBean implements Serializable {

        public List<RulesBean> rules;//规则详情参考下面数组成员

        public String deviceId;//指定设备id

        public String channelId;//通道Id

        /**
         * The raw List parameter accepts any element type without a compile-time check; an element
         * that is not a RulesBean fails only later, when it is read as RulesBean through getRules
         * or the field.
         */
        public DataBean(List rules, String deviceId, String channelId) {
            this.rules = rules;
            this.deviceId = deviceId;
            this.channelId = channelId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public List<RulesBean> getRules() {
            return rules;
        }

        /**
         * A null or empty list gives "[]". Otherwise each element's toString is followed by a
         * comma, and the delete then removes the last character, which is always that trailing
         * comma because at least one element was appended; two rules A and B give "[A,B]". A null
         * element throws NullPointerException at the toString call.
         */
        public String listToString(List list) {
            if(list == null || list.size()==0) return "[]";
            StringBuffer result=new StringBuffer();
            result.append("[");
            for(Object string:list) {
                result.append(string.toString()).append(",");
            }
            // drop the trailing comma
            result.delete(result.length()-1,result.length());
            result.append("]");
            return result.toString();
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setRules(List rules) {
            this.rules = rules;
        }

        @Override
        public String toString() {
            return "{rules:" + listToString(this.rules) + ",deviceId:" + this.deviceId + ",channelId:" + this.channelId + "}";
        }

        /** 时间计划详情 **/
        public static class RulesBean implements Serializable {

            public String beginTime;//开始时间

            public String endTime;//结束时间

            public String period;//周期

            public RulesBean(String beginTime, String endTime, String period) {
                this.beginTime = beginTime;
                this.endTime = endTime;
                this.period = period;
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

            @Override
            public String toString() {
                return "{beginTime:" + this.beginTime + ",endTime:" + this.endTime + ",period:" + this.period + "}";
            }

            /**
             * Leaves all three fields null, so toString prints "null" for each of them.
             */
            public RulesBean() {}
        }

        /**
         * Leaves rules null, which listToString renders as "[]", and leaves both ids null.
         */
        public DataBean() {}
    }

    /**
     * Leaves code, desc and data null until the setters or fields are assigned.
     */
    public NvrTimePlanQueryResp () {}
}

/*
 * Holds a white-light plan query result: a code and a desc, plus a DataBean whose plans list holds
 * PlansBean entries, each a type and a list of RulesBean time rules. The nesting has the same
 * shape as NvrWhiteLightPlanConfigParam, but every class here is a separate type. An instance read
 * from this response therefore cannot go into a config param's list without building new objects
 * field by field. Printing descends three levels: the outer toString concatenates data, DataBean
 * and PlansBean each render their list through their own listToString, and RulesBean prints its
 * three strings.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * <调用SDK事件对应服务响应string结构>
 */
@Keep
public class NvrWhiteLightPlanQueryResp implements Serializable {

    /**
     * A Number, so it may be null or any numeric subtype, and it prints through that subtype's
     * toString.
     */
    public Number code;

    public String desc;

    public DataBean data;

    public NvrWhiteLightPlanQueryResp(Number code, String desc, DataBean data) {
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
        // A null data is printed as "null" by string concatenation instead of throwing.
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    /** 响应数据 **/
    public static class DataBean implements Serializable {

        /**
         * Holds only the plan list: unlike the time-plan response, this DataBean has no device or
         * channel id.
         */
        public List<PlansBean> plans;

        /**
         * Takes a raw List, so the element type is unchecked until the elements are read as
         * PlansBean.
         */
        public DataBean(List plans) {
            this.plans = plans;
        }

        public List<PlansBean> getPlans() {
            return plans;
        }

        /**
         * Each nested level keeps its own copy of this helper, so a change to the list format has
         * to be repeated in every copy to keep the printed levels consistent. A null or empty list
         * gives "[]"; otherwise the last comma is removed, so A and B give "[A,B]". A null element
         * throws NullPointerException.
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

        public void setPlans(List plans) {
            this.plans = plans;
        }

        @Override
        public String toString() {
            // A null or empty plans list prints as "{plans:[]}".
            return "{plans:" + listToString(this.plans) + "}";
        }

        /** 数组成员 **/
        public static class PlansBean implements Serializable {

            public List<RulesBean> rules;

            public String type;

            /**
             * Takes a raw List, so rules are not type-checked until they are read as RulesBean.
             */
            public PlansBean(List rules, String type) {
                this.rules = rules;
                this.type = type;
            }

            public List<RulesBean> getRules() {
                return rules;
            }

            public String getType() {
                return type;
            }

            /**
             * Same format as the DataBean copy: "[]" for a null or empty list; otherwise the
             * elements are joined by commas with no trailing comma.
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

            public void setRules(List rules) {
                this.rules = rules;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public String toString() {
                // For one rule R and type t, this gives "{rules:[R],type:t}".
                return "{rules:" + listToString(this.rules) + ",type:" + this.type + "}";
            }

            /** 具体时间计划 **/
            public static class RulesBean implements Serializable {

                public String beginTime;

                public String endTime;

                public String period;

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
                 * Leaves all three time strings null.
                 */
                public RulesBean() {}
            }

            /**
             * Leaves rules null, which prints as "[]", and leaves type null.
             */
            public PlansBean() {}
        }

        /**
         * Leaves plans null, so toString gives "{plans:[]}".
         */
        public DataBean() {}
    }

    /**
     * Leaves code, desc and data null.
     */
    public NvrWhiteLightPlanQueryResp () {}
}

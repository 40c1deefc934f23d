/*
 * Carries a device id and a list of time rules, each a begin time, end time and period string, as
 * plain mutable beans with public fields and accessors. @Keep keeps them through code shrinking,
 * and java.io.Serializable lets them be serialized. Two text forms are built on demand:
 * getUrlEncodedParam writes one key=value line per field, and toString writes a brace-wrapped form
 * that renders the rule list through listToString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetArmPlanParam implements Serializable {

    public List<RulesBean> getRules() {
        return rules;
    }

    /**
     * Takes a raw List, so the compiler does not check that the elements are RulesBean; toString
     * and listToString accept any element type.
     */
    public void setRules(List rules) {
        this.rules = rules;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<RulesBean> rules;
    public String deviceId;

    public SetArmPlanParam(List rules, String deviceId) {
        this.rules = rules;
        this.deviceId = deviceId;
    }

    /**
     * Implements Serializable as well, because serializing the outer object also writes each
     * element of its rule list.
     */
    public static class RulesBean implements Serializable {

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

        public String beginTime;
        public String endTime;
        public String period;

        public RulesBean(String beginTime, String endTime, String period) {
            this.beginTime = beginTime;
            this.endTime = endTime;
            this.period = period;
        }


        /**
         * Leaves all three fields null until the setters are called.
         */
        public RulesBean() {

        }
        /**
         * Values are written unquoted, e.g. {beginTime:a,endTime:b,period:c}, and a null field
         * prints as null.
         */
        @Override
        public String toString() {
            return "{" +
                    "beginTime:" + beginTime + "," +
                    "endTime:" + endTime + "," +
                    "period:" + period + "" +
                    "}";
        }

    }

    public SetArmPlanParam() {

    }
    /**
     * Unlike toString, the list here is rendered by its own toString, not by listToString, and a
     * null list yields rules=null; every line, the last included, ends in a newline.
     */
    public String getUrlEncodedParam() {
        return "rules=" + rules + "\n" +
                "deviceId=" + deviceId + "\n";
    }

    @Override
    public String toString() {
        return "{" +
                "rules:" + listToString(rules) + "," +
                "deviceId:" + deviceId + "" +
                "}";
    }



    /**
     * Joins each element's toString with commas inside brackets; null or empty input gives [], and
     * a null element throws NullPointerException at object.toString().
     */
    public String listToString(List arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return "[]";
        }
        StringBuffer str = new StringBuffer();
        str.append("[");
        // Example with rules r1 and r2: the loop builds [r1,r2, and the trailing comma is then
        // removed; since the empty case returned earlier, that removal always hits a comma.
        for (Object object : arrayList) {
            str.append(object.toString());
            str.append(",");
        }
        // drop the trailing separator
        str.delete(str.length() - 1, str.length());
        str.append("]");
        return str.toString();
    }

}

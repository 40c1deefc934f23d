/*
 * Wraps one DataBean for a sleep-mode request; the DataBean carries a doorbell device id, an int
 * type, two boolean switches and a long end date. The outer class only holds and prints it.
 * getUrlEncodedParam writes a single data= line whose value is DataBean.toString, so the nested
 * fields never become separate name=value lines.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetSleepyModeParam implements Serializable {
    public DataBean data; //入参数据

    public SetSleepyModeParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * For example, DataBean("b1", 1, true, false, 0) yields
     * data={smallBellId:b1,type:1,bellSwitch:true,sleepSwitch:false,endDate:0} followed by a
     * newline, and a null data yields data=null.
     */
    public String getUrlEncodedParam() {
        return "data=" + this.data
                + "\n";
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "{"
                + "data:" + data
                + "}";
    }

    public SetSleepyModeParam() {}

    public static class DataBean implements Serializable {


        public String smallBellId; // 门铃deviceid
        public int type; // 类型
        /**
         * Primitive booleans default to false, so an instance built with the no-argument
         * constructor reports both switches as off until they are set.
         */
        public boolean bellSwitch;
        public boolean sleepSwitch;
        /**
         * Stored and printed as a plain long number, with no conversion in this class.
         */
        public long endDate; // 截止时间

        public DataBean(String smallBellId, int type, boolean bellSwitch, boolean sleepSwitch, long endDate) {
            this.smallBellId = smallBellId;
            this.type = type;
            this.bellSwitch = bellSwitch;
            this.sleepSwitch = sleepSwitch;
            this.endDate = endDate;
        }

        public boolean getBellSwitch() {
            return bellSwitch;
        }

        public long getEndDate() {
            return endDate;
        }

        public boolean getSleepSwitch() {
            return sleepSwitch;
        }

        public String getSmallBellId() {
            return smallBellId;
        }

        public int getType() {
            return type;
        }

        public void setBellSwitch(boolean bellSwitch) {
            this.bellSwitch = bellSwitch;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setSleepSwitch(boolean sleepSwitch) {
            this.sleepSwitch = sleepSwitch;
        }

        public void setSmallBellId(String smallBellId) {
            this.smallBellId = smallBellId;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "{"
                    + "smallBellId:" + smallBellId
                    + "," + "type:" + type
                    + "," + "bellSwitch:" + bellSwitch
                    + "," + "sleepSwitch:" + sleepSwitch
                    + "," + "endDate:" + endDate
                    + "}";
        }

        public DataBean() {}
    }
}

/*
 * Holds a response with a status code, an error message, a success flag and a DataBean of two
 * boolean alarm bell settings. Each class exposes public fields plus getters and setters and
 * renders its fields as brace-delimited text, with the outer text embedding the inner. Both
 * classes are Serializable.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetChassisIntrusionResp implements Serializable{

    public String code;
    /**
     * This is null after the no-argument constructor, and toString then prints "data:null".
     */
    public DataBean data;
    public String errMsg;
    public boolean success;

    public GetChassisIntrusionResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public GetChassisIntrusionResp() {
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public boolean getSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String toString() {
        return "{code:" + this.code + ",data:" + this.data + ",errMsg:" + this.errMsg + ",success:" + this.success + "}";
    }

    public static class DataBean implements Serializable{
        public boolean alarmBellEnable;
        public boolean disarmLinkageAlarmBellEnable;

        /**
         * Both parameters are boolean and disarmLinkageAlarmBellEnable comes first, the opposite
         * of the field declaration order. Swapped arguments therefore compile and silently
         * exchange the two settings.
         */
        public DataBean(boolean disarmLinkageAlarmBellEnable, boolean alarmBellEnable) {
            this.disarmLinkageAlarmBellEnable = disarmLinkageAlarmBellEnable;
            this.alarmBellEnable = alarmBellEnable;
        }

        /**
         * Both flags stay false when this constructor is used and no setter is called.
         */
        public DataBean() {
        }

        public boolean getAlarmBellEnable() {
            return this.alarmBellEnable;
        }

        public boolean getDisarmLinkageAlarmBellEnable() {
            return this.disarmLinkageAlarmBellEnable;
        }

        public void setAlarmBellEnable(boolean alarmBellEnable) {
            this.alarmBellEnable = alarmBellEnable;
        }

        public void setDisarmLinkageAlarmBellEnable(boolean disarmLinkageAlarmBellEnable) {
            this.disarmLinkageAlarmBellEnable = disarmLinkageAlarmBellEnable;
        }

        /**
         * Prints the fields in constructor order, for example
         * {disarmLinkageAlarmBellEnable:true,alarmBellEnable:false}.
         */
        public String toString() {
            return "{disarmLinkageAlarmBellEnable:" + this.disarmLinkageAlarmBellEnable + ",alarmBellEnable:" + this.alarmBellEnable + "}";
        }
    }
}

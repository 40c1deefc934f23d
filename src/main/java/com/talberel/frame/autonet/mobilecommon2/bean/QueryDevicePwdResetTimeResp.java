/*
 * Holds the reply to a reset-time query: success, code and errMsg beside one DataBean that carries
 * times, expireTime and overTimesBoolean. The top-level toString appends the bean by
 * concatenation. The bean's own braced form therefore appears nested inside, or null when no bean
 * is set.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryDevicePwdResetTimeResp implements Serializable {
    public DataBean data;
    public boolean success;
    public String code;
    public String errMsg;

    public static class DataBean implements Serializable{

        /**
         * Kept as a string even though it is described as a count, so numeric use needs parsing.
         */
        public String times;

        /**
         * Starts at 0 with the no-argument constructor; no range is enforced here.
         */
        public int expireTime;

        public boolean overTimesBoolean;

        public DataBean(String times, int expireTime, boolean overTimesBoolean) {
            this.times = times;
            this.expireTime = expireTime;
            this.overTimesBoolean = overTimesBoolean;
        }

        public DataBean() {
        }
        public int getExpireTime() {
            return expireTime;
        }

        /**
         * 是否超过次数上限
         */
        public boolean getOverTimesBoolean() {
            return overTimesBoolean;
        }

        /**
         * 可解锁次数
         */
        public String getTimes() {
            return times;
        }

        public void setExpireTime(int expireTime) {
            this.expireTime = expireTime;
        }

        public void setOverTimesBoolean(boolean overTimesBoolean) {
            this.overTimesBoolean = overTimesBoolean;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String toString(){
            return "{"+"times:"+times+",expireTime:"+expireTime+",overTimesBoolean:"+overTimesBoolean+"}";
        }
    }
    /**
     * Parameter order is code, data, errMsg, success, not the field order.
     */
    public QueryDevicePwdResetTimeResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public QueryDevicePwdResetTimeResp() {
    }
    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getSuccess() {
        return success;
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

    @Override
    public String toString(){
        // Code 0, success true, errMsg null and a bean with times 3, expireTime 60 and
        // overTimesBoolean false give
        // {code:0,data:{times:3,expireTime:60,overTimesBoolean:false},errMsg:null,success:true}.
        return "{"+"code:"+code+",data:"+data+",errMsg:"+errMsg+",success:"+success+"}";
    }
}

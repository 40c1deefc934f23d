/*
 * Holds the reply to a UTC-timezone query: a status envelope (code, success flag, message) around
 * a DataBean with the device's zone index, area index, mode, UTC time and daylight-saving begin
 * and end values. Both classes are plain mutable holders whose public fields and accessors share
 * the same state, with no validation. toString on the outer object embeds DataBean.toString,
 * giving one nested, unquoted key:value string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
* 查询系统UTC时区 返回数据
*/
@Keep
public class GetDeviceUTCTimezoneResp implements Serializable {
    /**
    *  响应码
    */
    public String code;
    /**
    * 是否成功
    */
    public boolean success;
    /**
    * 提示信息
    */
    public String msg;
    /**
    * 时区相关信息
    */
    public DataBean data;

    /**
     * Parameters run code, success, msg, data, and data is kept by reference.
     */
    public GetDeviceUTCTimezoneResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }
    /**
     * Leaves success false and code, msg and data null.
     */
    public GetDeviceUTCTimezoneResp() {
    }
    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // A null data appears as "data:null", so logging an incomplete reply does not throw.
        return "{"+"code"+":"+code+","+"success"+":"+success+","+"msg"+":"+msg+","+"data"+":"+data+"}";
    }

    /**
     * Nested static and Serializable so that the response can be serialized together with its
     * data. Every field is a String except timeZone.
     */
    public static class DataBean implements Serializable {
        /**
        * 夏令时开始时间
        */
        public String beginSunTime;
        /**
        * 夏令时结束时间
        */
        public String endSunTime;
        /**
        * 时区索引
        */
        public int timeZone;
        /**
        * UTC时间
        */
        public String utcTime;
        /**
        * 区域索引
        */
        public String areaIndex;
        /**
        *  夏令时起始周
        */
        public String beginWeekSunTime;
        /**
        *  夏令时结束周
        */
        public String endWeekSunTime;
        /**
        * 时间模式
        */
        public String mode;

        /**
         * Takes the eight values in field order. timeZone is the only primitive, so it cannot be
         * null, and an unset zone reads as 0.
         */
        public DataBean(String beginSunTime, String endSunTime, int timeZone, String utcTime, String areaIndex, String beginWeekSunTime, String endWeekSunTime, String mode) {
            this.beginSunTime = beginSunTime;
            this.endSunTime = endSunTime;
            this.timeZone = timeZone;
            this.utcTime = utcTime;
            this.areaIndex = areaIndex;
            this.beginWeekSunTime = beginWeekSunTime;
            this.endWeekSunTime = endWeekSunTime;
            this.mode = mode;
        }
        /**
         * An empty bean has timeZone 0 and every other field null.
         */
        public DataBean() {
        }
        /**
         * areaIndex is held as a String, so any numeric use needs parsing, and the caller must
         * handle a null or non-numeric value.
         */
        public String getAreaIndex() {
            return areaIndex;
        }

        public String getBeginSunTime() {
            return beginSunTime;
        }

        public String getBeginWeekSunTime() {
            return beginWeekSunTime;
        }

        public String getEndSunTime() {
            return endSunTime;
        }

        public String getEndWeekSunTime() {
            return endWeekSunTime;
        }

        public String getMode() {
            return mode;
        }

        public int getTimeZone() {
            return timeZone;
        }

        public String getUtcTime() {
            return utcTime;
        }

        public void setAreaIndex(String areaIndex) {
            this.areaIndex = areaIndex;
        }

        public void setBeginSunTime(String beginSunTime) {
            this.beginSunTime = beginSunTime;
        }

        public void setBeginWeekSunTime(String beginWeekSunTime) {
            this.beginWeekSunTime = beginWeekSunTime;
        }

        public void setEndSunTime(String endSunTime) {
            this.endSunTime = endSunTime;
        }

        public void setEndWeekSunTime(String endWeekSunTime) {
            this.endWeekSunTime = endWeekSunTime;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setTimeZone(int timeZone) {
            this.timeZone = timeZone;
        }

        public void setUtcTime(String utcTime) {
            this.utcTime = utcTime;
        }

        @Override
        public String toString() {
            // Prints all eight fields in declaration order without quotes, and null strings appear
            // as "null".
            return "{"+"beginSunTime"+":"+beginSunTime+","+"endSunTime"+":"+endSunTime+","+"timeZone"+":"+timeZone+","+"utcTime"+":"+utcTime+","+"areaIndex"+":"+areaIndex+","+"beginWeekSunTime"+":"+beginWeekSunTime+","+"endWeekSunTime"+":"+endWeekSunTime+","+"mode"+":"+mode+"}";
        }
    }
}

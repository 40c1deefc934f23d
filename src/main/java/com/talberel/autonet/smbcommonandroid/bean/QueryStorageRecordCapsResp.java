/*
 * Holds the answer to a recording-capability query: code, success flag and message wrap a DataBean
 * whose single CapsBean lists the supported plan types, record types, time-section settings,
 * record modes and stream types as string lists, plus a TimeSectionCapsBean giving a per-day
 * section count. All five classes are Serializable, mutable holders with public fields, getters
 * and setters, and both a full and an empty constructor. toString nests from the outer response
 * down, with CapsBean rendering its string lists through its own listToString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class QueryStorageRecordCapsResp implements Serializable {

    /**
     * 响应码
     */
    public String code;
    /**
     * 响应是否成功
     */
    public boolean success;
    /**
     * 响应信息
     */
    public String msg;
    /**
     * 数据
     */
    public DataBean data;

    /**
     * Arguments come in the order code, success, msg, data, unlike the scene-list response, which
     * takes success first; the values are stored unchecked.
     */
    public QueryStorageRecordCapsResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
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

    /**
     * The boolean getter uses a get prefix and returns the public success field unchanged.
     */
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

    /**
     * Prints code before success, matching the field order here; a null data renders as
     * "data:null".
     */
    @Override
    public String toString() {
        return "{" +
                "code:" + code + "," +
                "success:" + success + "," +
                "msg:" + msg + "," +
                "data:" + data +
                "}";
    }

    /**
     * The empty constructor leaves success false and the references null.
     */
    public QueryStorageRecordCapsResp() {
    }

    /**
     * Wrapper whose only content is the caps reference; a null caps prints as {caps:null}.
     */
    public static class DataBean implements Serializable {
        /**
         * 录像规划能力集
         */
        public CapsBean caps;

        public DataBean(CapsBean caps) {
            this.caps = caps;
        }

        public CapsBean getCaps() {
            return caps;
        }

        public void setCaps(CapsBean caps) {
            this.caps = caps;
        }

        @Override
        public String toString() {
            return "{" +
                    "caps:" + caps +
                    "}";
        }

        public DataBean() {
        }
    }

    /**
     * Capability lists, each a List of plain strings whose values come from the response; nothing
     * here restricts or checks them.
     */
    public static class CapsBean implements Serializable {
        /**
         * 支持的平台计划类型
         */
        public List<String> supportPlatformPlanType;
        /**
         * 支持的录像类型
         */
        public List<String> supportRecordType;
        /**
         * 时间段所有能力集
         */
        public TimeSectionCapsBean timeSectionCaps;
        /**
         * 支持的时间段设置
         */
        public List<String> supportTimeSectionSetting;
        /**
         * 支持的录像模式
         */
        public List<String> supportRecordMode;
        /**
         * 支持的录像码流类型
         */
        public List<String> supportRecordStreamType;

        /**
         * All five list arguments are raw Lists stored without copying, so the string element type
         * is not checked.
         */
        public CapsBean(List supportPlatformPlanType, List supportRecordType, TimeSectionCapsBean timeSectionCaps,
                List supportTimeSectionSetting, List supportRecordMode, List supportRecordStreamType) {
            this.supportPlatformPlanType = supportPlatformPlanType;
            this.supportRecordType = supportRecordType;
            this.timeSectionCaps = timeSectionCaps;
            this.supportTimeSectionSetting = supportTimeSectionSetting;
            this.supportRecordMode = supportRecordMode;
            this.supportRecordStreamType = supportRecordStreamType;
        }

        public List<String> getSupportPlatformPlanType() {
            return supportPlatformPlanType;
        }

        public List<String> getSupportRecordMode() {
            return supportRecordMode;
        }

        public List<String> getSupportRecordStreamType() {
            return supportRecordStreamType;
        }

        public List<String> getSupportRecordType() {
            return supportRecordType;
        }

        public List<String> getSupportTimeSectionSetting() {
            return supportTimeSectionSetting;
        }

        public TimeSectionCapsBean getTimeSectionCaps() {
            return timeSectionCaps;
        }

        /**
         * 列表转string
         */
        public String listToString(List list) {
            // Null or empty gives "[]"; otherwise the strings are joined with commas, for example
            // [MAIN,SUB].
            if (list == null || list.size() == 0)
                return "[]";
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            for (Object obj : list) {
                // A null string inside a list makes obj.toString() throw NullPointerException.
                stringBuffer.append(obj.toString());
                stringBuffer.append(",");
            }
            // Deletes the comma left after the last element before the bracket is closed.
            stringBuffer.delete(stringBuffer.length() - ",".length(), stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        public void setSupportPlatformPlanType(List supportPlatformPlanType) {
            this.supportPlatformPlanType = supportPlatformPlanType;
        }

        public void setSupportRecordMode(List supportRecordMode) {
            this.supportRecordMode = supportRecordMode;
        }

        public void setSupportRecordStreamType(List supportRecordStreamType) {
            this.supportRecordStreamType = supportRecordStreamType;
        }

        public void setSupportRecordType(List supportRecordType) {
            this.supportRecordType = supportRecordType;
        }

        public void setSupportTimeSectionSetting(List supportTimeSectionSetting) {
            this.supportTimeSectionSetting = supportTimeSectionSetting;
        }

        public void setTimeSectionCaps(TimeSectionCapsBean timeSectionCaps) {
            this.timeSectionCaps = timeSectionCaps;
        }

        /**
         * String lists go through listToString, so a null list and an empty one both print "[]",
         * while timeSectionCaps prints its own braces or "null".
         */
        @Override
        public String toString() {
            return "{" +
                    "supportPlatformPlanType:" + listToString(supportPlatformPlanType) + "," +
                    "supportRecordType:" + listToString(supportRecordType) + "," +
                    "timeSectionCaps:" + timeSectionCaps + "," +
                    "supportTimeSectionSetting:" + listToString(supportTimeSectionSetting) + "," +
                    "supportRecordMode:" + listToString(supportRecordMode) + "," +
                    "supportRecordStreamType:" + listToString(supportRecordStreamType) +
                    "}";
        }

        /**
         * The empty constructor leaves every list and timeSectionCaps null.
         */
        public CapsBean() {
        }
    }

    /**
     * Single count of time sections allowed per day; the value is stored as given with no range
     * check.
     */
    public static class TimeSectionCapsBean implements Serializable {
        /**
         * 每一天时间段总条数
         */
        public int totalCountPerDay;

        public TimeSectionCapsBean(int totalCountPerDay) {
            this.totalCountPerDay = totalCountPerDay;
        }

        public int getTotalCountPerDay() {
            return totalCountPerDay;
        }

        public void setTotalCountPerDay(int totalCountPerDay) {
            this.totalCountPerDay = totalCountPerDay;
        }

        /**
         * For example, a count of 6 renders as {totalCountPerDay:6}.
         */
        @Override
        public String toString() {
            return "{" +
                    "totalCountPerDay:" + totalCountPerDay +
                    "}";
        }

        /**
         * The empty constructor leaves the count at 0.
         */
        public TimeSectionCapsBean() {
        }
    }
}

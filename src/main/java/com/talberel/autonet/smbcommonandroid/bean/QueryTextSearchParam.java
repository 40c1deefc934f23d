/*
 * Holds a search request and a nested OptionsBean. The request has a device id, a time window
 * given twice (startTime/endTime and their RealUTC counterparts), a list of channel ids and a
 * keyword. The OptionsBean has a result limit, an order type and a similarity range. Both classes
 * expose public fields alongside getters and setters, and each formats its lists through its own
 * listToString helper inside toString. getUrlEncodedParam writes one key=value line per field and
 * embeds the options as their toString text, while toString builds a single brace-wrapped line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class QueryTextSearchParam implements Serializable {

    // 设备编号
    public String deviceId;
    // 开始时间
    public String startTime;
    // 开始时间的标准时间格式
    public String startTimeRealUTC;
    // 结束时间
    public String endTime;
    // 结束时间的标准时间格式
    public String endTimeRealUTC;
    // 通道ID数组
    public List<String> channelIds;
    // 查询关键字
    public String alarmContent;

    /**
     * Options may stay null; both string renderers then print "null" for it.
     */
    public OptionsBean options;

    public String getAlarmContent() {
        return alarmContent;
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeRealUTC() {
        return endTimeRealUTC;
    }

    public OptionsBean getOptions() {
        return options;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartTimeRealUTC() {
        return startTimeRealUTC;
    }

    /**
     * Lists here use the list's own toString, not listToString. So for a JDK ArrayList of "1" and
     * "2" the line reads "channelIds=[1, 2]" with a space, and a null list reads
     * "channelIds=null". The options line embeds OptionsBean.toString, e.g.
     * "options={similarityRange:[60,90],maxResultLimit:20,orderType:1}". The output order here is
     * deviceId, the two RealUTC times, channelIds, the plain times, alarmContent, options.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=");
        builder.append(deviceId);
        builder.append("\n");
        builder.append("startTimeRealUTC=");
        builder.append(startTimeRealUTC);
        builder.append("\n");
        builder.append("endTimeRealUTC=");
        builder.append(endTimeRealUTC);
        builder.append("\n");
        builder.append("channelIds=");
        builder.append(channelIds);
        builder.append("\n");
        builder.append("startTime=");
        builder.append(startTime);
        builder.append("\n");
        builder.append("endTime=");
        builder.append(endTime);
        builder.append("\n");
        builder.append("alarmContent=");
        builder.append(alarmContent);
        builder.append("\n");
        builder.append("options=");
        builder.append(options);
        builder.append("\n");
        return builder.toString();
    }

    /**
     * Returns "[]" for a null or empty list. Otherwise it appends each element's toString followed
     * by a comma and then deletes the last character, so ["a","b"] becomes "[a,b," and then
     * "[a,b]". Every element must be non-null, because toString is called on each one.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer b = new StringBuffer();
        b.append("[");
        for (Object o : list) {
            b.append(o.toString()).append(",");
        }
        // 去掉末尾多余的逗号
        b.delete(b.length() - 1, b.length());
        b.append("]");
        return b.toString();
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here. The
     * raw List parameter lets any element type through without a check.
     */
    public void setChannelIds(List channelIds) {
        this.channelIds = channelIds;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeRealUTC(String endTimeRealUTC) {
        this.endTimeRealUTC = endTimeRealUTC;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeRealUTC(String startTimeRealUTC) {
        this.startTimeRealUTC = startTimeRealUTC;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("deviceId:").append(deviceId).append(",");
        builder.append("startTimeRealUTC:").append(startTimeRealUTC).append(",");
        builder.append("endTimeRealUTC:").append(endTimeRealUTC).append(",");
        // Goes through listToString, so a null or empty channelIds prints "[]", where
        // getUrlEncodedParam would print "null" for a null list.
        builder.append("channelIds:").append(listToString(channelIds)).append(",");
        builder.append("startTime:").append(startTime).append(",");
        builder.append("endTime:").append(endTime).append(",");
        builder.append("alarmContent:").append(alarmContent).append(",");
        // Uses OptionsBean.toString, or the text "null" when options is unset.
        builder.append("options:").append(options);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Its Integer fields start as null unless set, and both renderers show an unset field as
     * "null".
     */
    public static class OptionsBean implements Serializable {
        // 返回结果条数限制
        public Integer maxResultLimit;
        // 返回结果排序规则
        public Integer orderType;
        // 相似度区间
        public List<Integer> similarityRange;

        public Integer getMaxResultLimit() {
            return maxResultLimit;
        }

        public Integer getOrderType() {
            return orderType;
        }

        public List<Integer> getSimilarityRange() {
            return similarityRange;
        }

        /**
         * Works like the outer listToString: null or empty gives "[]", and [60, 90] gives
         * "[60,90]". Elements must be non-null.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer b = new StringBuffer();
            b.append("[");
            for (Object o : list) {
                b.append(o.toString()).append(",");
            }
            // 去掉末尾多余的逗号
            b.delete(b.length() - 1, b.length());
            b.append("]");
            return b.toString();
        }

        public void setMaxResultLimit(Integer maxResultLimit) {
            this.maxResultLimit = maxResultLimit;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        /**
         * Keeps the given list reference as is, with no element type check.
         */
        public void setSimilarityRange(List similarityRange) {
            this.similarityRange = similarityRange;
        }

        @NonNull
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            // The order here (similarityRange, maxResultLimit, orderType) differs from the field
            // declaration order.
            builder.append("similarityRange:").append(listToString(similarityRange)).append(",");
            builder.append("maxResultLimit:").append(maxResultLimit).append(",");
            builder.append("orderType:").append(orderType);
            builder.append("}");
            return builder.toString();
        }


        public OptionsBean() {
        }

        /**
         * The argument order is similarityRange, maxResultLimit, orderType, which does not match
         * the field declaration order.
         */
        public OptionsBean(List similarityRange, Integer maxResultLimit, Integer orderType) {
            this.similarityRange = similarityRange;
            this.maxResultLimit = maxResultLimit;
            this.orderType = orderType;
        }

    }

    public QueryTextSearchParam() {
    }

    /**
     * After deviceId come the two RealUTC times, then channelIds, the plain times, the keyword and
     * the options. Passing the two time pairs in swapped positions would still compile, because
     * all four are Strings.
     */
    public QueryTextSearchParam(String deviceId, String startTimeRealUTC, String endTimeRealUTC, List channelIds, String startTime, String endTime, String alarmContent, OptionsBean options) {
        this.deviceId = deviceId;
        this.startTimeRealUTC = startTimeRealUTC;
        this.endTimeRealUTC = endTimeRealUTC;
        this.channelIds = channelIds;
        this.startTime = startTime;
        this.endTime = endTime;
        this.alarmContent = alarmContent;
        this.options = options;
    }

}

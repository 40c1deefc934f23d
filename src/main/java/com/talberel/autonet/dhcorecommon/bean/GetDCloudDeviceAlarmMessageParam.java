/*
 * Carries the parameters of an alarm-message query in one DataBean. The DataBean holds a device
 * and channel, a begin/end time window, a begin/end alarm-id window, an alarm type, a count, a
 * multiFlag integer, a token and a device catalog. The outer class adds getUrlEncodedParam, which
 * turns the whole payload into a single data= line by way of DataBean.toString. Any change to that
 * toString therefore changes the text the parameter carries. Both classes are mutable and
 * Serializable, and both can be built empty and filled through setters.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDCloudDeviceAlarmMessageParam implements Serializable {
    public DataBean data;

    public GetDCloudDeviceAlarmMessageParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Unlike getUrlEncodedParam, this wraps data in braces and adds no newline; null data
        // prints as {data:null}.
        return "{data:" + data + "}";
    }

    /**
     * Leaves data null; getUrlEncodedParam then yields data=null followed by a newline.
     */
    public GetDCloudDeviceAlarmMessageParam() {
    }

    /**
     * Builds the text by plain concatenation: the literal data=, then DataBean.toString, then a
     * newline, with no percent-encoding step in this method. Example: an empty DataBean with count
     * set to 20 gives a line starting data={multiFlag:0,endTime:null,endAlarmId:0, and ending
     * ,deviceCatalog:null} and then a newline.
     */
    public String getUrlEncodedParam() {
        return "data=" + data + "\n";
    }

    public static class DataBean implements Serializable {
        /**
         * multiFlag, endAlarmId, beginAlarmId and count are primitives, so they default to 0 and
         * always print as numbers; the String fields default to null and print as null.
         */
        public int multiFlag;
        public String endTime;
        public long endAlarmId;
        public String deviceId;
        public long beginAlarmId;
        public String alarmType;
        public int count;
        public String beginTime;
        public String token;
        public String channelId;
        public String deviceCatalog;

        /**
         * Parameters follow field declaration order, which is also the order toString prints, not
         * the alphabetical order of the getters below; several adjacent Strings can be swapped
         * without a compile error.
         */
        public DataBean(int multiFlag, String endTime, long endAlarmId, String deviceId, long beginAlarmId, String alarmType, int count, String beginTime, String token, String channelId, String deviceCatalog) {
            this.multiFlag = multiFlag;
            this.endTime = endTime;
            this.endAlarmId = endAlarmId;
            this.deviceId = deviceId;
            this.beginAlarmId = beginAlarmId;
            this.alarmType = alarmType;
            this.count = count;
            this.beginTime = beginTime;
            this.token = token;
            this.channelId = channelId;
            this.deviceCatalog = deviceCatalog;
        }

        /**
         * Getters and setters read and write the public fields directly, with no range or null
         * checks; a negative count or reversed id window is stored as given.
         */
        public String getAlarmType() {
            return alarmType;
        }

        public long getBeginAlarmId() {
            return beginAlarmId;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getChannelId() {
            return channelId;
        }

        public int getCount() {
            return count;
        }

        public String getDeviceCatalog() {
            return deviceCatalog;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public long getEndAlarmId() {
            return endAlarmId;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getMultiFlag() {
            return multiFlag;
        }

        public String getToken() {
            return token;
        }

        public void setAlarmType(String alarmType) {
            this.alarmType = alarmType;
        }

        public void setBeginAlarmId(long beginAlarmId) {
            this.beginAlarmId = beginAlarmId;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDeviceCatalog(String deviceCatalog) {
            this.deviceCatalog = deviceCatalog;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setEndAlarmId(long endAlarmId) {
            this.endAlarmId = endAlarmId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setMultiFlag(int multiFlag) {
            this.multiFlag = multiFlag;
        }

        public void setToken(String token) {
            this.token = token;
        }

        @Override
        public String toString() {
            // This field order fixes the order of keys inside the data= parameter, and values are
            // written without quotes or escaping.
            return "{multiFlag:" + multiFlag + ",endTime:" + endTime + ",endAlarmId:" + endAlarmId + ",deviceId:" + deviceId + ",beginAlarmId:" + beginAlarmId + ",alarmType:" + alarmType + ",count:" + count + ",beginTime:" + beginTime + ",token:" + token + ",channelId:" + channelId + ",deviceCatalog:" + deviceCatalog + "}";
        }

        public DataBean() {
        }
    }
}

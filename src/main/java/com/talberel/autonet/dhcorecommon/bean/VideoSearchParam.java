/*
 * Wraps the parameters of a video search in a single nested DataBean: a time range, device and
 * channel ids, a stream type, two string-list filters, a boolean flag and paging values. The outer
 * getUrlEncodedParam and toString both print the nested bean through its own toString, so the
 * whole query becomes one brace-wrapped text. DataBean.toString prints its two lists through
 * listToString, which joins elements with bare commas rather than the ", " used by the standard
 * List toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

@Keep
public class VideoSearchParam implements Serializable {

    /**
     * Sole payload; the no-arg constructor leaves it null, and both outer text methods then print
     * the word null in its place.
     */
    public DataBean data;

    public VideoSearchParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Produces a single line whose value is the nested bean's brace form, such as
     * "data={endTime:...,startTime:...}\n", rather than one key=value line per search field.
     */
    public String getUrlEncodedParam() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append("data=").append(this.data).append("\n");
        return paramStringBuilder.toString();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String toString() {
        return "{data:" + this.data + "}";
    }

    public VideoSearchParam() {
    }

    /**
     * Plain value holder for the search fields; it has no checks, so any ordering of startTime and
     * endTime or any page value is kept as given.
     */
    public static class DataBean implements Serializable {

        public String endTime;
        public int page;
        public String deviceId;
        public String streamType;
        public List<String> videoType;
        public List<String> objectType;
        public boolean filterLFR;
        public String channelId;
        public int pageSize;
        public String startTime;

        /**
         * The lists arrive as raw List and are stored by reference without copying, so later
         * changes to the caller's lists show up in this bean and in its toString.
         */
        public DataBean(String endTime, int page, String deviceId, String streamType, List videoType, List objectType, boolean filterLFR, String channelId, int pageSize, String startTime) {
            this.endTime = endTime;
            this.page = page;
            this.deviceId = deviceId;
            this.streamType = streamType;
            this.videoType = videoType;
            this.objectType = objectType;
            this.filterLFR = filterLFR;
            this.channelId = channelId;
            this.pageSize = pageSize;
            this.startTime = startTime;
        }

        public String getChannelId() {
            return this.channelId;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getEndTime() {
            return this.endTime;
        }

        public boolean getFilterLFR() {
            return this.filterLFR;
        }

        public List<String> getObjectType() {
            return this.objectType;
        }

        public int getPage() {
            return this.page;
        }

        public int getPageSize() {
            return this.pageSize;
        }

        public String getStartTime() {
            return this.startTime;
        }

        public String getStreamType() {
            return this.streamType;
        }

        public List<String> getVideoType() {
            return this.videoType;
        }

        /**
         * Returns "[]" for a null or empty list; otherwise appends each element's toString
         * followed by a comma, then deletes the final character, so a list of "MP4" and "JPG"
         * gives "[MP4,JPG]". The size check ensures at least one comma exists before the delete,
         * and a null element throws NullPointerException at the toString call.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            Iterator it = list.iterator();
            while (it.hasNext()) {
                sb.append(it.next().toString()).append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFilterLFR(boolean filterLFR) {
            this.filterLFR = filterLFR;
        }

        public void setObjectType(List objectType) {
            this.objectType = objectType;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStreamType(String streamType) {
            this.streamType = streamType;
        }

        public void setVideoType(List videoType) {
            this.videoType = videoType;
        }

        /**
         * Prints the ints and the boolean directly and both lists through listToString, so a null
         * list and an empty list both appear as "[]".
         */
        public String toString() {
            return "{endTime:" + this.endTime + ",page:" + this.page + ",deviceId:" + this.deviceId + ",streamType:" + this.streamType + ",videoType:" + listToString(this.videoType) + ",objectType:" + listToString(this.objectType) + ",filterLFR:" + this.filterLFR + ",channelId:" + this.channelId + ",pageSize:" + this.pageSize + ",startTime:" + this.startTime + "}";
        }

        public DataBean() {
        }
    }
}

/*
 * Models the reply to a video search: a long code, a description and a DataBean holding a list of
 * ResultsBean entries, each with a type, file path, start and end time, and a stream value. The
 * types only carry values; toString nests from the outer object down to every entry, with the
 * result list printed by listToString. Unlike the request beans it has no getUrlEncodedParam.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

@Keep
public class VideoSearchResp implements Serializable {

    /**
     * Declared long, so it prints as plain digits and defaults to 0 when the no-arg constructor is
     * used.
     */
    public long code;
    public String desc;
    public DataBean data;

    public VideoSearchResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public long getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String toString() {
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    public VideoSearchResp() {
    }

    public static class DataBean implements Serializable {

        /**
         * Null unless supplied; the raw-List constructor and setResults store the given list
         * reference directly, without copying it.
         */
        public List<ResultsBean> results;

        public DataBean(List results) {
            this.results = results;
        }

        public List<ResultsBean> getResults() {
            return this.results;
        }

        /**
         * Returns "[]" for null or empty input; otherwise each entry's toString is followed by a
         * comma and the last comma is removed. Two entries give
         * "[{type:...,videoStream:...},{type:...,videoStream:...}]", and because every entry's
         * text contains commas itself, this output cannot be split back into entries on commas.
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

        public void setResults(List results) {
            this.results = results;
        }

        /**
         * Routes the list through listToString, so an empty result and a missing result both print
         * as "{results:[]}".
         */
        public String toString() {
            return "{results:" + listToString(this.results) + "}";
        }

        public DataBean() {
        }

        /**
         * One search hit; all five fields are strings stored exactly as given, with no parsing of
         * the time values.
         */
        public static class ResultsBean implements Serializable {

            public String type;
            public String filePath;
            public String endTime;
            public String startTime;
            public String videoStream;

            public ResultsBean(String type, String filePath, String endTime, String startTime, String videoStream) {
                this.type = type;
                this.filePath = filePath;
                this.endTime = endTime;
                this.startTime = startTime;
                this.videoStream = videoStream;
            }

            public String getEndTime() {
                return this.endTime;
            }

            public String getFilePath() {
                return this.filePath;
            }

            public String getStartTime() {
                return this.startTime;
            }

            public String getType() {
                return this.type;
            }

            public String getVideoStream() {
                return this.videoStream;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setVideoStream(String videoStream) {
                this.videoStream = videoStream;
            }

            /**
             * Field order here is type, filePath, endTime, startTime, videoStream, which matches
             * the constructor arguments.
             */
            public String toString() {
                return "{type:" + this.type + ",filePath:" + this.filePath + ",endTime:" + this.endTime + ",startTime:" + this.startTime + ",videoStream:" + this.videoStream + "}";
            }

            public ResultsBean() {
            }
        }
    }
}

/*
 * Holds the reply to an image-search pull. The envelope carries code, msg, success and one
 * DataBean, which holds progress, a count and a list of ResultInfosBean hits. Each hit names a
 * channel and a device, two time strings, an ObjectInfoBean with an object type and URL, a
 * similarity integer and an eventUUIDstr. All classes are plain beans with public fields,
 * accessors, a full constructor and a no-arg one. toString prints the tree in brace form by
 * calling down through DataBean, listToString and each element in turn.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class PullImageSearchResp implements Serializable {

    public String code;
    public String msg;
    /**
     * This is a primitive, so it defaults to false when the object is built with the no-arg
     * constructor.
     */
    public boolean success;
    public DataBean data;

    public PullImageSearchResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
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
        // A null data prints as "data:null"; otherwise the nested DataBean text is inlined here.
        return "{"
                + "code:" + code
                + ",msg:" + msg
                + ",success:" + success
                + ",data:" + data
                + "}";
    }

    public PullImageSearchResp() {}

    public static class DataBean implements Serializable {

        public Integer progress;
        /**
         * Stored separately from resultInfos; nothing in these classes keeps count equal to
         * resultInfos.size().
         */
        public Integer count;
        public List<ResultInfosBean> resultInfos;

        /**
         * The raw List parameter is stored by reference without any element type check.
         */
        public DataBean(Integer progress, Integer count, List resultInfos) {
            this.progress = progress;
            this.count = count;
            this.resultInfos = resultInfos;
        }

        public Integer getCount() {
            return count;
        }

        public Integer getProgress() {
            return progress;
        }

        public List<ResultInfosBean> getResultInfos() {
            return resultInfos;
        }

        /**
         * Comma-joins the element toString values inside brackets, so two hits render as
         * "[{...},{...}]". The size check returns "[]" first because otherwise the delete would
         * erase the opening bracket and leave only "]". A null element throws
         * NullPointerException.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object object : list) {
                sb.append(object.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setProgress(Integer progress) {
            this.progress = progress;
        }

        public void setResultInfos(List resultInfos) {
            this.resultInfos = resultInfos;
        }

        @Override
        public String toString() {
            // Because resultInfos goes through listToString, a null list and an empty list both
            // print as "[]".
            return "{"
                    + "progress:" + progress
                    + ",count:" + count
                    + ",resultInfos:" + listToString(resultInfos)
                    + "}";
        }

        public DataBean() {}

        /**
         * Represents one search hit. Its constructor takes objectInfo as the fifth argument,
         * between time and similarity; the text-search hit takes it last, so arguments must follow
         * this class's own order.
         */
        public static class ResultInfosBean implements Serializable {

            public String channelId;
            public String deviceId;
            public String timeRealUTC;
            public String time;
            public ObjectInfoBean objectInfo;
            /**
             * This is an Integer, so it stays null when absent and toString then prints
             * "similarity:null".
             */
            public Integer similarity;
            public String eventUUIDstr;

            public ResultInfosBean(String channelId, String deviceId, String timeRealUTC, String time, ObjectInfoBean objectInfo, Integer similarity, String eventUUIDstr) {
                this.channelId = channelId;
                this.deviceId = deviceId;
                this.timeRealUTC = timeRealUTC;
                this.time = time;
                this.objectInfo = objectInfo;
                this.similarity = similarity;
                this.eventUUIDstr = eventUUIDstr;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getEventUUIDstr() {
                return eventUUIDstr;
            }

            public ObjectInfoBean getObjectInfo() {
                return objectInfo;
            }

            public Integer getSimilarity() {
                return similarity;
            }

            public String getTime() {
                return time;
            }

            public String getTimeRealUTC() {
                return timeRealUTC;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setEventUUIDstr(String eventUUIDstr) {
                this.eventUUIDstr = eventUUIDstr;
            }

            public void setObjectInfo(ObjectInfoBean objectInfo) {
                this.objectInfo = objectInfo;
            }

            public void setSimilarity(Integer similarity) {
                this.similarity = similarity;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTimeRealUTC(String timeRealUTC) {
                this.timeRealUTC = timeRealUTC;
            }

            @Override
            public String toString() {
                return "{"
                        + "channelId:" + channelId
                        + ",deviceId:" + deviceId
                        + ",timeRealUTC:" + timeRealUTC
                        + ",time:" + time
                        + ",objectInfo:" + objectInfo
                        + ",similarity:" + similarity
                        + ",eventUUIDstr:" + eventUUIDstr
                        + "}";
            }

            public ResultInfosBean() {}
        }
    }

    /**
     * Used by ResultInfosBean and holds only a type number and a URL string. Both are printed
     * as-is, so a missing value shows as "null".
     */
    public static class ObjectInfoBean implements Serializable {

        public Integer objectType;
        public String objectUrl;

        public ObjectInfoBean(Integer objectType, String objectUrl) {
            this.objectType = objectType;
            this.objectUrl = objectUrl;
        }

        public Integer getObjectType() {
            return objectType;
        }

        public String getObjectUrl() {
            return objectUrl;
        }

        public void setObjectType(Integer objectType) {
            this.objectType = objectType;
        }

        public void setObjectUrl(String objectUrl) {
            this.objectUrl = objectUrl;
        }

        @Override
        public String toString() {
            return "{"
                    + "objectType:" + objectType
                    + ",objectUrl:" + objectUrl
                    + "}";
        }

        public ObjectInfoBean() {}
    }
}

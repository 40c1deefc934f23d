/*
 * Holds the reply to a local recording list query: a status part (code, msg, success) and a list
 * of recording entries, each describing one recorded span with its times, stream type, channel,
 * length, id, type and a cover image value. Printing the response formats the list through
 * listToString, which calls each entry's toString in turn.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述: 获取本地录像列表返回参数
 */
@Keep
public class QueryLocalRecordsResp implements Serializable {

    public String code;
    public String msg;
    public boolean success;
    /**
     * May be null or empty; both print as data:[] in toString.
     */
    public List<DataBean> data;

    /**
     * Raw List: elements must be DataBean instances, since getData hands them out as
     * List<DataBean> without any check here.
     */
    public QueryLocalRecordsResp(String code, String msg, boolean success, List data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Builds "[e1,e2,…]" from each element's toString. For two entries the buffer reads
     * "[{…},{…}," before the last comma is removed and "]" is appended.
     */
    public String listToString(List list) {
        if (list != null && list.size() != 0) {
            StringBuffer buffer = new StringBuffer();

            buffer.append("[");
            for (Object o : list) {
                // Elements must be non-null, because toString is invoked on each without a check.
                buffer.append(o.toString()).append(",");
            }
            // drop the trailing separator
            buffer.delete(buffer.length() - 1, buffer.length());
            buffer.append("]");

            return buffer.toString();
        }

        // Reached for both a null and an empty list, so the output is the same in both cases.
        return "[]";
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List data) {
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
        // With code "0", msg "ok", success true and no entries this gives
        // {code:0,msg:ok,success:true,data:[]}.
        return "{" +
                "code:" + code +
                "," + "msg:" + msg +
                "," + "success:" + success +
                "," + "data:" + listToString(data) +
                "}";
    }

    public QueryLocalRecordsResp() {
    }

    /**
     * One recording entry; every field except fileLength is a string and is stored and printed
     * exactly as given.
     */
    public static class DataBean implements Serializable {

        public String beginTime;
        public String endTime;
        public String streamType;
        /**
         * Spelled channelID here, unlike the channelId used in the request beans; getters and
         * setters follow this spelling.
         */
        public String channelID;
        /**
         * Primitive int: a missing value reads as 0, and a value larger than Integer.MAX_VALUE
         * cannot be held.
         */
        public int fileLength;
        public String recordId;
        public String type;
        public String converImage;

        public DataBean(String beginTime, String endTime, String streamType, String channelID, int fileLength, String recordId, String type, String converImage) {
            this.beginTime = beginTime;
            this.endTime = endTime;
            this.streamType = streamType;
            this.channelID = channelID;
            this.fileLength = fileLength;
            this.recordId = recordId;
            this.type = type;
            this.converImage = converImage;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getChannelID() {
            return channelID;
        }

        public String getConverImage() {
            return converImage;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getFileLength() {
            return fileLength;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getStreamType() {
            return streamType;
        }

        public String getType() {
            return type;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setChannelID(String channelID) {
            this.channelID = channelID;
        }

        public void setConverImage(String converImage) {
            this.converImage = converImage;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFileLength(int fileLength) {
            this.fileLength = fileLength;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setStreamType(String streamType) {
            this.streamType = streamType;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Prints all eight fields in declaration order, e.g.
            // {beginTime:…,endTime:…,…,converImage:…}, with null fields shown as null.
            return "{" +
                    "beginTime:" + beginTime +
                    "," + "endTime:" + endTime +
                    "," + "streamType:" + streamType +
                    "," + "channelID:" + channelID +
                    "," + "fileLength:" + fileLength +
                    "," + "recordId:" + recordId +
                    "," + "type:" + type +
                    "," + "converImage:" + converImage +
                    "}";
        }

        public DataBean() {
        }
    }
}

/*
 * Models a query response as three nested beans: the outer object holds a success flag, a string
 * code and a DataBean, and the DataBean holds a list of RecordsBean. Each RecordsBean describes
 * one recording with its IDs, time strings, size, URLs, encryption mode and secret, region data
 * and a list of alarm type strings. toString cascades downward: the outer summary embeds
 * data.toString, which lists every record through listToString, and each record lists its
 * alarmRecordType strings the same way. All three levels are Serializable and have public mutable
 * fields, getters and setters.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CloudRecordQueryByAlarmResp implements Serializable  {
    /**
     * 是否成功
     */
    public boolean success;

    /**
     * 返回码
     */
    public String code;

    /**
     * 数据
     */
    public DataBean data;

    /**
     * Stores the given DataBean reference itself, so the response and the caller share one
     * DataBean and its records list.
     */
    public CloudRecordQueryByAlarmResp(boolean success, String code, DataBean data) {
        this.success = success;
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Setter "code"
     * 返回码
     * @param code 返回码
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Setter "data"
     * 数据
     * @param data 数据
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Setter "success"
     * 是否成功
     * @param success 是否成功
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        String param = "{";
        // Concatenating data calls DataBean.toString when data is set and prints the text null
        // when it is not, e.g. {success:true,code:0,data:{records:[]}} for an empty record list.
        param += "success:" + success +
        ",code:" + code +
        ",data:" + data;
        param += "}";
        return param;
    }

    /**
     * Leaves success false and code and data null.
     */
    public CloudRecordQueryByAlarmResp() {}

    /**
     * Wraps the record list; its toString prints the list through listToString, producing
     * {records:[...]} with each record's own summary inside.
     */
    public static class DataBean implements Serializable  {
        /**
         * 录像列表
         */
        public List<RecordsBean> records;

        /**
         * Takes a raw List and stores it as List<RecordsBean> without copying it or checking
         * element types, so an element of another type only fails where it is read as a
         * RecordsBean.
         */
        public DataBean(List records) {
            this.records = records;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Builds a bracketed, comma-separated list from each element's toString; a null or empty
         * list yields [] rather than null, and e.g. two records R1 and R2 give [R1,R2].
         */
        public String listToString(List list){
            if (list == null || list.size() == 0){
                return "[]";
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            for (Object object : list) {
                // Every element, including the last, gets a trailing comma here, which is why the
                // next step removes exactly one character.
                buffer.append(object.toString()).append(",");
            }
            // drop the trailing comma
            buffer.delete(buffer.length() - 1, buffer.length());
            // Because the empty case returned early, the trimmed character is always a comma and
            // never the opening bracket; e.g. one element A builds "[A,", is trimmed to "[A" and
            // closes as "[A]".
            return buffer.append("]").toString();
        }

        /**
         * Setter "records"
         * 录像列表
         * @param records 录像列表
         */
        public void setRecords(List records) {
            // Replaces the list reference; like the constructor, it accepts a raw List and keeps
            // the caller's list rather than a copy.
            this.records = records;
        }

        @Override
        public String toString() {
            String param = "{";
        // records may be null here; listToString turns both null and empty into [], so the summary
        // never shows null for the list.
        param += "records:" + listToString(records);
            param += "}";
            return param;
        }

        /**
         * Leaves records null, which toString still prints as [].
         */
        public DataBean() {}

        /**
         * One recording entry; beginTime, endTime and size are kept as strings exactly as
         * received, with no parsing or unit conversion in this class, and encryptMode is its only
         * int.
         */
        public static class RecordsBean implements Serializable  {
            /**
             * 录像事件的唯一标识
             */
            public String recordId;

            /**
             * 设备ID
             */
            public String deviceId;

            /**
             * 设备通道号
             */
            public String channelId;

            /**
             * 录像的开始时间
             */
            public String beginTime;

            /**
             * 录像结束时间
             */
            public String endTime;

            /**
             * 文件大小
             */
            public String size;

            /**
             * 缩略图url
             */
            public String thumbUrl;

            /**
             * 加密模式
             */
            public int encryptMode;

            /**
             * 加密密钥
             */
            public String encryptSecret;

            /**
             * 录像所在区域ID
             */
            public String recordRegionId;

            /**
             * 录像路径
             */
            public String recordPath;

            /**
             * 录像所在区域
             */
            public String region;

            /**
             * 视频下载地址
             */
            public String signatureUrl;

            /**
             * 报警录像类型
             */
            public List<String> alarmRecordType;

            /**
             * Fourteen positional arguments, twelve strings, the int encryptMode and a raw List
             * for alarmRecordType; the compiler cannot catch two string arguments given in swapped
             * order, so callers must follow the declared sequence.
             */
            public RecordsBean(String recordId, String deviceId, String channelId, String beginTime, String endTime, String size, String thumbUrl, int encryptMode, String encryptSecret, String recordRegionId, String recordPath, String region, String signatureUrl, List alarmRecordType) {
                this.recordId = recordId;
                this.deviceId = deviceId;
                this.channelId = channelId;
                this.beginTime = beginTime;
                this.endTime = endTime;
                this.size = size;
                this.thumbUrl = thumbUrl;
                this.encryptMode = encryptMode;
                this.encryptSecret = encryptSecret;
                this.recordRegionId = recordRegionId;
                this.recordPath = recordPath;
                this.region = region;
                this.signatureUrl = signatureUrl;
                this.alarmRecordType = alarmRecordType;
            }

            /**
             * Returns null for a record built with the no-argument constructor or given a null
             * list, while toString shows that case as [].
             */
            public List<String> getAlarmRecordType() {
                return alarmRecordType;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getDeviceId() {
                return deviceId;
            }

            /**
             * encryptMode defaults to 0 on a no-argument instance; this class does not define
             * which values are allowed.
             */
            public int getEncryptMode() {
                return encryptMode;
            }

            public String getEncryptSecret() {
                return encryptSecret;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getRecordId() {
                return recordId;
            }

            public String getRecordPath() {
                return recordPath;
            }

            public String getRecordRegionId() {
                return recordRegionId;
            }

            public String getRegion() {
                return region;
            }

            public String getSignatureUrl() {
                return signatureUrl;
            }

            public String getSize() {
                return size;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            /**
             * Uses the same steps as DataBean.listToString, here on the alarm type strings, e.g.
             * ["a","b"] gives [a,b] with no quotes around the strings.
             */
            public String listToString(List list){
                if (list == null || list.size() == 0){
                    return "[]";
                }
                StringBuffer buffer = new StringBuffer();
                buffer.append("[");
                for (Object object : list) {
                    buffer.append(object.toString()).append(",");
                }
                // drop the trailing comma
                buffer.delete(buffer.length() - 1, buffer.length());
                // The early return for null or empty lists leaves at least one comma to trim, so a
                // single type "a" ends as [a].
                return buffer.append("]").toString();
            }

            /**
             * Setter "alarmRecordType"
             * 报警录像类型
             * @param alarmRecordType 报警录像类型
             */
            public void setAlarmRecordType(List alarmRecordType) {
                this.alarmRecordType = alarmRecordType;
            }

            /**
             * Setter "beginTime"
             * 录像的开始时间
             * @param beginTime 录像的开始时间
             */
            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            /**
             * Setter "channelId"
             * 设备通道号
             * @param channelId 设备通道号
             */
            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            /**
             * Setter "deviceId"
             * 设备ID
             * @param deviceId 设备ID
             */
            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            /**
             * Setter "encryptMode"
             * 加密模式
             * @param encryptMode 加密模式
             */
            public void setEncryptMode(int encryptMode) {
                this.encryptMode = encryptMode;
            }

            /**
             * Setter "encryptSecret"
             * 加密密钥
             * @param encryptSecret 加密密钥
             */
            public void setEncryptSecret(String encryptSecret) {
                this.encryptSecret = encryptSecret;
            }

            /**
             * Setter "endTime"
             * 录像结束时间
             * @param endTime 录像结束时间
             */
            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            /**
             * Setter "recordId"
             * 录像事件的唯一标识
             * @param recordId 录像事件的唯一标识
             */
            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            /**
             * Setter "recordPath"
             * 录像路径
             * @param recordPath 录像路径
             */
            public void setRecordPath(String recordPath) {
                this.recordPath = recordPath;
            }

            /**
             * Setter "recordRegionId"
             * 录像所在区域ID
             * @param recordRegionId 录像所在区域ID
             */
            public void setRecordRegionId(String recordRegionId) {
                this.recordRegionId = recordRegionId;
            }

            /**
             * Setter "region"
             * 录像所在区域
             * @param region 录像所在区域
             */
            public void setRegion(String region) {
                this.region = region;
            }

            /**
             * Setter "signatureUrl"
             * 视频下载地址
             * @param signatureUrl 视频下载地址
             */
            public void setSignatureUrl(String signatureUrl) {
                this.signatureUrl = signatureUrl;
            }

            /**
             * Setter "size"
             * 文件大小
             * @param size 文件大小
             */
            public void setSize(String size) {
                this.size = size;
            }

            /**
             * Setter "thumbUrl"
             * 缩略图url
             * @param thumbUrl 缩略图url
             */
            public void setThumbUrl(String thumbUrl) {
                this.thumbUrl = thumbUrl;
            }

            @Override
            public String toString() {
                String param = "{";
        // Fields print in constructor order, with strings unquoted, nulls as null and
        // alarmRecordType going through listToString; the whole record forms one {...} block that
        // DataBean.toString nests inside its list.
        param += "recordId:" + recordId +
        ",deviceId:" + deviceId +
        ",channelId:" + channelId +
        ",beginTime:" + beginTime +
        ",endTime:" + endTime +
        ",size:" + size +
        ",thumbUrl:" + thumbUrl +
        ",encryptMode:" + encryptMode +
        ",encryptSecret:" + encryptSecret +
        ",recordRegionId:" + recordRegionId +
        ",recordPath:" + recordPath +
        ",region:" + region +
        ",signatureUrl:" + signatureUrl +
        ",alarmRecordType:" + listToString(alarmRecordType);
                param += "}";
                return param;
            }

            /**
             * Leaves all strings and the list null and encryptMode 0.
             */
            public RecordsBean() {}
        }
    }
}

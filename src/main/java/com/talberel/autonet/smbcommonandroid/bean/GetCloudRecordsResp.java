/*
 * Models the reply to a cloud-record query as a three-level tree: top-level status strings, a
 * DataBean holding a list, and one RecordsBean per recording in that list. Each level has a full
 * constructor, a no-argument constructor, getters and setters. The toString calls chain down the
 * tree: the outer one concatenates data, DataBean renders records through its listToString, and
 * that calls each RecordsBean.toString, which renders alarmRecordType through its own copy of
 * listToString. All three levels implement Serializable, so the whole tree can go through Java
 * serialization as long as the list objects placed in it are serializable too.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Keep stops the Android shrinker from removing or renaming this outer class.
 */
@Keep
public class GetCloudRecordsResp implements Serializable {
    //接口状态码
    public String errCode;
    //接口错误信息
    public String message;
    //用于排查问题
    public String traceId;
    /**
     * Null until set; toString concatenates it directly, so a missing data prints as "data:null"
     * rather than throwing.
     */
    public DataBean data;

    /**
     * Stores the four references as given; the DataBean is shared, not copied, so later changes to
     * it show through this response.
     */
    public GetCloudRecordsResp(String errCode, String message, String traceId, DataBean data) {
        this.errCode = errCode;
        this.message = message;
        this.traceId = traceId;
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public GetCloudRecordsResp() {
    }

    @Override
    public String toString() {
        // Renders the three status fields and the nested data in one brace-wrapped line. errCode
        // is a String here, so callers compare it as text rather than as a number.
        return "{" +
                "errCode:" + errCode + "," +
                "message:" + message + "," +
                "traceId:" + traceId + "," +
                "data:" + data +
                "}";
    }

    /**
     * Static nested class, so a DataBean holds no hidden reference to the enclosing response and
     * can be built on its own.
     */
    public static class DataBean implements Serializable {
        //云录像
        public List<RecordsBean> records;

        /**
         * Keeps the caller's list object itself, so adding to or clearing that list later changes
         * this DataBean too.
         */
        public DataBean(List<RecordsBean> records) {
            this.records = records;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public DataBean() {
        }

        /**
         * Returns "[]" for both a null and an empty list. Otherwise it appends each element's
         * toString plus a comma, then drops the final comma. Example: elements x and y give
         * "[x,y," and then "[x,y]". A null element makes o.toString() throw NullPointerException.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0)
                return "[]";
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                sb.append(o.toString()).append(",");
            }
            // Only reached when at least one element was appended, so the last character is always
            // the comma added in the loop.
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        @Override
        public String toString() {
            // A null records list prints as "records:[]", the same as an empty one, so the two
            // cases cannot be told apart from this string.
            return "{" +
                    "records:" + listToString(records) +
                    "}";
        }

        /**
         * One recording entry. Times appear twice, as localBeginTime/localEndTime strings and as
         * the localBeginTimeStamp/localEndTimeStamp longs; nothing here keeps the two forms in
         * step.
         */
        public static class RecordsBean implements Serializable {
            //结束时间
            public String localEndTime;
            //密钥
            public String encryptSecret;
            /**
             * Carried as an opaque string; nothing in this class parses or checks it.
             */
            public String recordId;
            //录像文件大小
            public String size;
            //加密模式
            public int encryptMode;
            //开始时间
            public String localBeginTime;
            //封面
            public String coverUrl;
            //区域
            public String region;
            //相对云存储路径
            public String recordPath;
            //通道ID
            public String channelId;
            //录像类型
            public List<String> alarmRecordType;
            /**
             * Plain string stored as given; nothing here links it to alarmRecordType.
             */
            public String alarmId;
            //云存储路径
            public String signatureUrl;
            /**
             * Free-form string; no set of allowed values is enforced in this class.
             */
            public String status;
            //录像时长
            public int duration;
            //设备ID
            public String deviceId;
            //开始时间戳
            public long localBeginTimeStamp;
            //结束时间戳
            public long localEndTimeStamp;

            /**
             * The eighteen parameters mix adjacent Strings, ints and longs in an order unlike the
             * getters. Swapping two values of the same type, such as the two timestamps or size
             * and region, compiles silently.
             */
            public RecordsBean(String localEndTime, String encryptSecret, String recordId, String size, int encryptMode, String localBeginTime, String coverUrl, String region, String recordPath, String channelId, List<String> alarmRecordType, String alarmId, String signatureUrl, String status, int duration, String deviceId, long localBeginTimeStamp, long localEndTimeStamp) {
                this.localEndTime = localEndTime;
                this.encryptSecret = encryptSecret;
                this.recordId = recordId;
                this.size = size;
                this.encryptMode = encryptMode;
                this.localBeginTime = localBeginTime;
                this.coverUrl = coverUrl;
                this.region = region;
                this.recordPath = recordPath;
                this.channelId = channelId;
                this.alarmRecordType = alarmRecordType;
                this.alarmId = alarmId;
                this.signatureUrl = signatureUrl;
                this.status = status;
                this.duration = duration;
                this.deviceId = deviceId;
                this.localBeginTimeStamp = localBeginTimeStamp;
                this.localEndTimeStamp = localEndTimeStamp;
            }

            public String getAlarmId() {
                return alarmId;
            }

            public List<String> getAlarmRecordType() {
                return alarmRecordType;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public int getDuration() {
                return duration;
            }

            public int getEncryptMode() {
                return encryptMode;
            }

            public String getEncryptSecret() {
                return encryptSecret;
            }

            public String getLocalBeginTime() {
                return localBeginTime;
            }

            public long getLocalBeginTimeStamp() {
                return localBeginTimeStamp;
            }

            public String getLocalEndTime() {
                return localEndTime;
            }

            public long getLocalEndTimeStamp() {
                return localEndTimeStamp;
            }

            public String getRecordId() {
                return recordId;
            }

            public String getRecordPath() {
                return recordPath;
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

            public String getStatus() {
                return status;
            }

            public void setAlarmId(String alarmId) {
                this.alarmId = alarmId;
            }

            public void setAlarmRecordType(List<String> alarmRecordType) {
                this.alarmRecordType = alarmRecordType;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setEncryptMode(int encryptMode) {
                this.encryptMode = encryptMode;
            }

            public void setEncryptSecret(String encryptSecret) {
                this.encryptSecret = encryptSecret;
            }

            public void setLocalBeginTime(String localBeginTime) {
                this.localBeginTime = localBeginTime;
            }

            public void setLocalBeginTimeStamp(long localBeginTimeStamp) {
                this.localBeginTimeStamp = localBeginTimeStamp;
            }

            public void setLocalEndTime(String localEndTime) {
                this.localEndTime = localEndTime;
            }

            public void setLocalEndTimeStamp(long localEndTimeStamp) {
                this.localEndTimeStamp = localEndTimeStamp;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public void setRecordPath(String recordPath) {
                this.recordPath = recordPath;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public void setSignatureUrl(String signatureUrl) {
                this.signatureUrl = signatureUrl;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public RecordsBean() {
            }

            /**
             * Same routine as DataBean.listToString, duplicated here for alarmRecordType. It
             * returns "[]" for null or empty, and element strings are joined with commas and no
             * spaces.
             */
            public String listToString(List list) {
                if (list == null || list.size() == 0)
                    return "[]";
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object o : list) {
                    sb.append(o.toString()).append(",");
                }
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
            }

            @Override
            public String toString() {
                // encryptMode, duration and the two timestamps print as plain decimal numbers.
                // alarmRecordType goes through listToString, so an unset list prints "[]", while
                // the other unset object fields print "null".
                return "{" +
                        "localEndTime:" + localEndTime + "," +
                        "encryptSecret:" + encryptSecret + "," +
                        "recordId:" + recordId + "," +
                        "size:" + size + "," +
                        "encryptMode:" + encryptMode + "," +
                        "localBeginTime:" + localBeginTime + "," +
                        "coverUrl:" + coverUrl + "," +
                        "region:" + region + "," +
                        "recordPath:" + recordPath + "," +
                        "channelId:" + channelId + "," +
                        "alarmRecordType:" + listToString(alarmRecordType) + "," +
                        "alarmId:" + alarmId + "," +
                        "signatureUrl:" + signatureUrl + "," +
                        "status:" + status + "," +
                        "duration:" + duration + "," +
                        "deviceId:" + deviceId + "," +
                        "localBeginTimeStamp:" + localBeginTimeStamp + "," +
                        "localEndTimeStamp:" + localEndTimeStamp +
                        "}";
            }
        }
    }
}

/*
 * Models a leave-message reply. An int code, a desc text and a success flag wrap a DataBean whose
 * alarms list holds AlarmsBean records, each with read-state numbers, ids, timing values and a
 * list of picture URLs. Objects can be built positionally, or built empty and filled through
 * setters. toString goes down from the reply to DataBean to each AlarmsBean, and at each level
 * listToString renders the list as [a,b] with no spaces, printing both null and empty lists as [].
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetLeaveMessageResp implements Serializable {
    /**
     * code is an int here, while GetLatestVersionResp and GetOcclusionRegionResp keep code as a
     * String, so the comparison code differs between these replies.
     */
    public int code;
    public String desc;
    public boolean success;
    /**
     * data can be null after the no-argument constructor; toString then prints data:null instead
     * of throwing.
     */
    public DataBean data;

    public GetLeaveMessageResp(int code, String desc, boolean success, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.success = success;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // For example, code 0, desc "ok", success true and a DataBean with no alarms give
        // {code:0,desc:ok,success:true,data:{alarms:[]}}.
        return "{code:" + code + ",desc:" + desc + ",success:" + success + ",data:" + data + "}";
    }

    public GetLeaveMessageResp() {
    }

    /**
     * Wraps the alarm list. A null list and an empty list both print as alarms:[].
     */
    public static class DataBean implements Serializable {
        public List<AlarmsBean> alarms;

        public DataBean(List<AlarmsBean> alarms) {
            this.alarms = alarms;
        }

        public List<AlarmsBean> getAlarms() {
            return alarms;
        }

        /**
         * Appends each alarm's toString followed by a comma, then cuts the last comma. Two alarms
         * {A} and {B} become [{A},{B}]. The list must not contain null elements, because toString
         * is called on each one.
         */
        public String listToString(List<AlarmsBean> list) {
            if (list == null || list.size() == 0) {
                return  "[]";
            } else {
                StringBuffer buffer = new StringBuffer();
                buffer.append("[");
                for (AlarmsBean item : list) {
                    buffer.append(item.toString());
                    buffer.append(",");
                }
                // Removes only the final comma. This branch runs only for a non-empty list, so
                // that comma always exists.
                buffer.delete(buffer.length()-1,buffer.length());
                return buffer.append("]").toString();
            }
        }

        public void setAlarms(List<AlarmsBean> alarms) {
            this.alarms = alarms;
        }

        @Override
        public String toString() {
            return "{alarms:" + listToString(alarms) + "}";
        }

        public DataBean() {
        }

        /**
         * One alarm record. The ints, the long alarmId, the Strings and the picUrl list are all
         * stored and printed as given, with no conversion between them.
         */
        public static class AlarmsBean implements Serializable {
            public int unread;
            public String token;
            public String recordId;
            /**
             * alarmId is a long, so after the no-argument constructor it is 0, the same as the int
             * fields.
             */
            public long alarmId;
            public String alarmStr;
            public String type;
            public int typeInt;
            /**
             * time and talkTime are text, while eventTime is an int. The class does not convert
             * between them, so callers must not mix up which one they read.
             */
            public String time;
            /**
             * Rendered through this class's own listToString. A null or empty list prints as [].
             */
            public List<String> picUrl;
            public String thumbUrl;
            public String talkTime;
            public int eventTime;
            /**
             * latestReadStatus, readStatus and unread are independent ints, and no setter keeps
             * them consistent with one another.
             */
            public int latestReadStatus;
            public int readStatus;

            /**
             * Takes fourteen positional arguments in field declaration order, with adjacent String
             * and int parameters that the compiler cannot tell apart when swapped.
             */
            public AlarmsBean(int unread, String token, String recordId, long alarmId, String alarmStr, String type, int typeInt, String time, List<String> picUrl, String thumbUrl, String talkTime, int eventTime, int latestReadStatus, int readStatus) {
                this.unread = unread;
                this.token = token;
                this.recordId = recordId;
                this.alarmId = alarmId;
                this.alarmStr = alarmStr;
                this.type = type;
                this.typeInt = typeInt;
                this.time = time;
                this.picUrl = picUrl;
                this.thumbUrl = thumbUrl;
                this.talkTime = talkTime;
                this.eventTime = eventTime;
                this.latestReadStatus = latestReadStatus;
                this.readStatus = readStatus;
            }

            public long getAlarmId() {
                return alarmId;
            }

            public String getAlarmStr() {
                return alarmStr;
            }

            public int getEventTime() {
                return eventTime;
            }

            public int getLatestReadStatus() {
                return latestReadStatus;
            }

            public List<String> getPicUrl() {
                return picUrl;
            }

            public int getReadStatus() {
                return readStatus;
            }

            public String getRecordId() {
                return recordId;
            }

            public String getTalkTime() {
                return talkTime;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public String getTime() {
                return time;
            }

            public String getToken() {
                return token;
            }

            public String getType() {
                return type;
            }

            public int getTypeInt() {
                return typeInt;
            }

            public int getUnread() {
                return unread;
            }

            /**
             * For Strings, item.toString() returns the string itself, so two URLs u1 and u2 give
             * [u1,u2]. A null entry in the list cannot be rendered, so the list must not contain
             * one.
             */
            public String listToString(List<String> list) {
                if (list == null || list.size() == 0) {
                    return  "[]";
                } else {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("[");
                    for (String item : list) {
                        buffer.append(item.toString());
                        buffer.append(",");
                    }
                    buffer.delete(buffer.length()-1,buffer.length());
                    return buffer.append("]").toString();
                }
            }

            public void setAlarmId(long alarmId) {
                this.alarmId = alarmId;
            }

            public void setAlarmStr(String alarmStr) {
                this.alarmStr = alarmStr;
            }

            public void setEventTime(int eventTime) {
                this.eventTime = eventTime;
            }

            public void setLatestReadStatus(int latestReadStatus) {
                this.latestReadStatus = latestReadStatus;
            }

            public void setPicUrl(List<String> picUrl) {
                this.picUrl = picUrl;
            }

            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public void setTalkTime(String talkTime) {
                this.talkTime = talkTime;
            }

            public void setThumbUrl(String thumbUrl) {
                this.thumbUrl = thumbUrl;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTypeInt(int typeInt) {
                this.typeInt = typeInt;
            }

            public void setUnread(int unread) {
                this.unread = unread;
            }

            @Override
            public String toString() {
                // Prints all fourteen fields in declaration order, with picUrl passed through
                // listToString so that it gets the same [a,b] form as the other lists.
                return "{unread:" + unread + ",token:" + token + ",recordId:" + recordId + ",alarmId:" + alarmId + ",alarmStr:" + alarmStr + ",type:" + type + ",typeInt:" + typeInt + ",time:" + time + ",picUrl:" + listToString(picUrl) + ",thumbUrl:" + thumbUrl + ",talkTime:" + talkTime + ",eventTime:" + eventTime + ",latestReadStatus:" + latestReadStatus + ",readStatus:" + readStatus + "}";
            }

            /**
             * Leaves Strings and picUrl null and all numbers 0.
             */
            public AlarmsBean() {
            }
        }
    }
}

/*
 * Holds a response with a numeric code, a desc string and a DataBean carrying per-device alarm
 * lists, and turns the whole tree into braced text. The tree runs from the response to DataBean
 * (alarmList), to AlarmListBean (deviceId, chnAlarms, apAlarms), and then to the ChnAlarmsBean and
 * ApAlarmsBean leaf records. Each level's toString calls the level below, and lists go through
 * that level's own listToString, so one call on the response prints every nested record. Each
 * class is Serializable, with public fields, matching getters and setters, an all-fields
 * constructor and a no-arg constructor.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDCloudDeviceLatestAlarmMessageResp implements Serializable {
    // 返回码
    public long code;
    // 描述
    public String desc;
    // 响应数据
    public DataBean data;

    /**
     * Stores the three values as given with no checks; a null data is allowed and later prints as
     * data:null.
     */
    public GetDCloudDeviceLatestAlarmMessageResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public long getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through it alter this
     * response.
     */
    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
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

    @Override
    public String toString() {
        // For a non-null data, the concatenation calls data.toString() and pulls in the whole
        // alarm tree. An unset desc or data prints as null, and code prints as a plain number such
        // as 0.
        return "{" +
                "code:" + code +
                ',' +
                "desc:" + desc +
                ',' +
                "data:" + data +
                '}';
    }

    /**
     * Leaves code at 0 and desc and data null, so until fields are set, toString gives
     * {code:0,desc:null,data:null}.
     */
    public GetDCloudDeviceLatestAlarmMessageResp() {
    }

    /**
     * Static nested class, so it can be built without a response instance; Java serialization of
     * the response needs this and every nested list instance to be serializable.
     */
    static public class DataBean implements Serializable {
        public List<AlarmListBean> alarmList;

        /**
         * Keeps the caller's list reference, so entries added to that list later appear in
         * getAlarmList and toString.
         */
        public DataBean(List<AlarmListBean> alarmList) {
            this.alarmList = alarmList;
        }

        /**
         * Returns the live list; callers that add or remove entries change this object.
         */
        public List<AlarmListBean> getAlarmList() {
            return alarmList;
        }

        /**
         * Joins each AlarmListBean's toString inside brackets: two devices give
         * "[{deviceId:...},{deviceId:...}]". Null and empty lists both yield "[]". A null element
         * would be dereferenced, so entries must be non-null.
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

            // At least one element was appended, so the delete above always removed that final
            // comma; "[x,y," becomes "[x,y" and then "[x,y]".
            return sb.append("]").toString();
        }

        public void setAlarmList(List<AlarmListBean> alarmList) {
            this.alarmList = alarmList;
        }

        @Override
        public String toString() {
            // alarmList goes through listToString, so an empty or null list shows as [] and each
            // entry shows via AlarmListBean.toString.
            return "{" +
                    "alarmList:" + listToString(alarmList) +
                    '}';
        }

        public DataBean() {
        }

        /**
         * Alarms for one device, kept in two separately typed lists; either list may be null or
         * empty, and each then prints as [].
         */
        static public class AlarmListBean implements Serializable {
            public String deviceId;
            public List<ChnAlarmsBean> chnAlarms;
            public List<ApAlarmsBean> apAlarms;

            /**
             * Stores the list references without copying; the arguments come in the order
             * deviceId, chnAlarms, apAlarms.
             */
            public AlarmListBean(String deviceId, List<ChnAlarmsBean> chnAlarms, List<ApAlarmsBean> apAlarms) {
                this.deviceId = deviceId;
                this.chnAlarms = chnAlarms;
                this.apAlarms = apAlarms;
            }

            public List<ApAlarmsBean> getApAlarms() {
                return apAlarms;
            }

            public List<ChnAlarmsBean> getChnAlarms() {
                return chnAlarms;
            }

            public String getDeviceId() {
                return deviceId;
            }

            /**
             * Stateless helper; its output depends only on the list passed in, so for chnAlarms
             * and apAlarms each element prints through that element's own toString, and [a] gives
             * "[a]".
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

                // The trailing comma was removed just above; because the empty case returned
                // early, the buffer here always holds at least "[" plus one element.
                return sb.append("]").toString();
            }

            public void setApAlarms(List<ApAlarmsBean> apAlarms) {
                this.apAlarms = apAlarms;
            }

            public void setChnAlarms(List<ChnAlarmsBean> chnAlarms) {
                this.chnAlarms = chnAlarms;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            @Override
            public String toString() {
                // chnAlarms prints before apAlarms. A device with one channel alarm and no AP
                // alarms prints as {deviceId:...,chnAlarms:[{...}],apAlarms:[]}.
                return "{" +
                        "deviceId:" + deviceId +
                        ',' +
                        "chnAlarms:" + listToString(chnAlarms) +
                        ',' +
                        "apAlarms:" + listToString(apAlarms) +
                        '}';
            }

            /**
             * Leaves deviceId and both lists null; toString still works and prints null and [] for
             * them.
             */
            public AlarmListBean() {
            }

            /**
             * Flat record for one AP alarm; every field is a scalar or a String, so its toString
             * needs no list helper.
             */
            static public class ApAlarmsBean implements Serializable {
                public boolean hasLinkage;
                public String type;
                public int unread;
                public String title;
                public String nickName;
                public long alarmId;
                public String apId;
                public String name;
                public String apType;
                public String areaName;
                public String sensorName;
                public String sensorSn;
                public String time;

                /**
                 * Takes all thirteen fields in declaration order. Many neighbouring parameters are
                 * Strings, such as apId, name and apType, so a swapped argument still compiles and
                 * must be caught by the caller.
                 */
                public ApAlarmsBean(boolean hasLinkage, String type, int unread, String title, String nickName, long alarmId, String apId, String name, String apType, String areaName, String sensorName, String sensorSn, String time) {
                    this.hasLinkage = hasLinkage;
                    this.type = type;
                    this.unread = unread;
                    this.title = title;
                    this.nickName = nickName;
                    this.alarmId = alarmId;
                    this.apId = apId;
                    this.name = name;
                    this.apType = apType;
                    this.areaName = areaName;
                    this.sensorName = sensorName;
                    this.sensorSn = sensorSn;
                    this.time = time;
                }

                /**
                 * alarmId is a long and defaults to 0 when the no-arg constructor is used.
                 */
                public long getAlarmId() {
                    return alarmId;
                }

                public String getApId() {
                    return apId;
                }

                public String getApType() {
                    return apType;
                }

                public String getAreaName() {
                    return areaName;
                }

                /**
                 * Plain boolean getter; it reads false when hasLinkage was never set.
                 */
                public boolean getHasLinkage() {
                    return hasLinkage;
                }

                public String getName() {
                    return name;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getSensorName() {
                    return sensorName;
                }

                public String getSensorSn() {
                    return sensorSn;
                }

                /**
                 * time is held as a String, so any ordering or arithmetic on it needs parsing by
                 * the caller.
                 */
                public String getTime() {
                    return time;
                }

                public String getTitle() {
                    return title;
                }

                public String getType() {
                    return type;
                }

                /**
                 * unread is an int and reads 0 when unset.
                 */
                public int getUnread() {
                    return unread;
                }

                public void setAlarmId(long alarmId) {
                    this.alarmId = alarmId;
                }

                public void setApId(String apId) {
                    this.apId = apId;
                }

                public void setApType(String apType) {
                    this.apType = apType;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public void setHasLinkage(boolean hasLinkage) {
                    this.hasLinkage = hasLinkage;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setSensorName(String sensorName) {
                    this.sensorName = sensorName;
                }

                public void setSensorSn(String sensorSn) {
                    this.sensorSn = sensorSn;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUnread(int unread) {
                    this.unread = unread;
                }

                @Override
                public String toString() {
                    // Prints the fields in declaration order with unquoted values. A String
                    // holding a comma or brace cannot be split back out of this text, so the text
                    // serves for display, not for round-tripping.
                    return "{" +
                            "hasLinkage:" + hasLinkage +
                            ',' +
                            "type:" + type +
                            ',' +
                            "unread:" + unread +
                            ',' +
                            "title:" + title +
                            ',' +
                            "nickName:" + nickName +
                            ',' +
                            "alarmId:" + alarmId +
                            ',' +
                            "apId:" + apId +
                            ',' +
                            "name:" + name +
                            ',' +
                            "apType:" + apType +
                            ',' +
                            "areaName:" + areaName +
                            ',' +
                            "sensorName:" + sensorName +
                            ',' +
                            "sensorSn:" + sensorSn +
                            ',' +
                            "time:" + time +
                            '}';
                }

                /**
                 * Defaults are hasLinkage false, unread 0, alarmId 0 and every String null, which
                 * toString prints as null.
                 */
                public ApAlarmsBean() {
                }
            }

            /**
             * Flat record for one channel alarm. picUrl is its only list field, so listToString
             * serves just that field; srcImageArray is a plain String and prints as is.
             */
            static public class ChnAlarmsBean implements Serializable{
                public List<String> picUrl;
                public long msgServerTime;
                public long alarmId;
                public String alarmType;
                public int status;
                public String sensorSn;
                public String eventId;
                public int exChannel;
                public String thumbUrl;
                public String lrecordStopTime;
                public String remark;
                public String nickName;
                public String talkBackInfo;
                public String name;
                public String channelId;
                public String endState;
                public String snapUploadStatus;
                public String talkTime;
                public String imageDescOffset;
                public String sensorName;
                public String deviceType;
                public String time;
                public String imageInfo;
                public String type;
                public String fileAddrExtensionType;
                public String srcImageArray;
                public int openType;
                public String token;
                public int unread;
                public String areaName;
                public long preRecordTime;
                public String desc;
                public String title;

                /**
                 * Takes all 33 fields in declaration order. Long runs of String parameters mean
                 * the compiler checks types but not order, so a misplaced value such as channelId
                 * in the eventId slot compiles silently.
                 */
                public ChnAlarmsBean(List<String> picUrl, long msgServerTime, long alarmId, String alarmType, int status, String sensorSn, String eventId, int exChannel, String thumbUrl, String lrecordStopTime, String remark, String nickName, String talkBackInfo, String name, String channelId, String endState, String snapUploadStatus, String talkTime, String imageDescOffset, String sensorName, String deviceType, String time, String imageInfo, String type, String fileAddrExtensionType, String srcImageArray, int openType, String token, int unread, String areaName, long preRecordTime, String desc, String title) {
                    this.picUrl = picUrl;
                    this.msgServerTime = msgServerTime;
                    this.alarmId = alarmId;
                    this.alarmType = alarmType;
                    this.status = status;
                    this.sensorSn = sensorSn;
                    this.eventId = eventId;
                    this.exChannel = exChannel;
                    this.thumbUrl = thumbUrl;
                    this.lrecordStopTime = lrecordStopTime;
                    this.remark = remark;
                    this.nickName = nickName;
                    this.talkBackInfo = talkBackInfo;
                    this.name = name;
                    this.channelId = channelId;
                    this.endState = endState;
                    this.snapUploadStatus = snapUploadStatus;
                    this.talkTime = talkTime;
                    this.imageDescOffset = imageDescOffset;
                    this.sensorName = sensorName;
                    this.deviceType = deviceType;
                    this.time = time;
                    this.imageInfo = imageInfo;
                    this.type = type;
                    this.fileAddrExtensionType = fileAddrExtensionType;
                    this.srcImageArray = srcImageArray;
                    this.openType = openType;
                    this.token = token;
                    this.unread = unread;
                    this.areaName = areaName;
                    this.preRecordTime = preRecordTime;
                    this.desc = desc;
                    this.title = title;
                }

                /**
                 * alarmId is a long, like ApAlarmsBean.alarmId, and reads 0 when unset.
                 */
                public long getAlarmId() {
                    return alarmId;
                }

                public String getAlarmType() {
                    return alarmType;
                }

                public String getAreaName() {
                    return areaName;
                }

                public String getChannelId() {
                    return channelId;
                }

                public String getDesc() {
                    return desc;
                }

                public String getDeviceType() {
                    return deviceType;
                }

                public String getEndState() {
                    return endState;
                }

                public String getEventId() {
                    return eventId;
                }

                /**
                 * exChannel is an int and reads 0 when unset, so 0 from this getter does not show
                 * whether a value was ever supplied.
                 */
                public int getExChannel() {
                    return exChannel;
                }

                public String getFileAddrExtensionType() {
                    return fileAddrExtensionType;
                }

                public String getImageDescOffset() {
                    return imageDescOffset;
                }

                public String getImageInfo() {
                    return imageInfo;
                }

                public String getLrecordStopTime() {
                    return lrecordStopTime;
                }

                /**
                 * msgServerTime is a long, unlike the String time field, so it can be compared
                 * numerically without parsing; it is 0 when unset.
                 */
                public long getMsgServerTime() {
                    return msgServerTime;
                }

                public String getName() {
                    return name;
                }

                public String getNickName() {
                    return nickName;
                }

                /**
                 * openType is an int with default 0.
                 */
                public int getOpenType() {
                    return openType;
                }

                /**
                 * Returns the stored list itself; modifying it changes this record and its
                 * toString output.
                 */
                public List<String> getPicUrl() {
                    return picUrl;
                }

                /**
                 * preRecordTime is a long with default 0, in contrast to the String-typed
                 * lrecordStopTime and talkTime.
                 */
                public long getPreRecordTime() {
                    return preRecordTime;
                }

                public String getRemark() {
                    return remark;
                }

                public String getSensorName() {
                    return sensorName;
                }

                public String getSensorSn() {
                    return sensorSn;
                }

                public String getSnapUploadStatus() {
                    return snapUploadStatus;
                }

                public String getSrcImageArray() {
                    return srcImageArray;
                }

                /**
                 * status is an int with default 0.
                 */
                public int getStatus() {
                    return status;
                }

                public String getTalkBackInfo() {
                    return talkBackInfo;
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

                public String getTitle() {
                    return title;
                }

                /**
                 * token is held and printed verbatim by toString.
                 */
                public String getToken() {
                    return token;
                }

                public String getType() {
                    return type;
                }

                public int getUnread() {
                    return unread;
                }

                /**
                 * Used here only for picUrl: ["u1","u2"] gives "[u1,u2]", and both null and empty
                 * give "[]". Each element is dereferenced, so entries must be non-null.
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

                    // The early return for empty input guarantees the delete above removed a
                    // comma, so the brackets always balance.
                    return sb.append("]").toString();
                }

                public void setAlarmId(long alarmId) {
                    this.alarmId = alarmId;
                }

                public void setAlarmType(String alarmType) {
                    this.alarmType = alarmType;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setDeviceType(String deviceType) {
                    this.deviceType = deviceType;
                }

                public void setEndState(String endState) {
                    this.endState = endState;
                }

                public void setEventId(String eventId) {
                    this.eventId = eventId;
                }

                public void setExChannel(int exChannel) {
                    this.exChannel = exChannel;
                }

                public void setFileAddrExtensionType(String fileAddrExtensionType) {
                    this.fileAddrExtensionType = fileAddrExtensionType;
                }

                public void setImageDescOffset(String imageDescOffset) {
                    this.imageDescOffset = imageDescOffset;
                }

                public void setImageInfo(String imageInfo) {
                    this.imageInfo = imageInfo;
                }

                public void setLrecordStopTime(String lrecordStopTime) {
                    this.lrecordStopTime = lrecordStopTime;
                }

                public void setMsgServerTime(long msgServerTime) {
                    this.msgServerTime = msgServerTime;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setOpenType(int openType) {
                    this.openType = openType;
                }

                /**
                 * Stores the given reference as is; a null picUrl is allowed and toString shows it
                 * as [].
                 */
                public void setPicUrl(List<String> picUrl) {
                    this.picUrl = picUrl;
                }

                public void setPreRecordTime(long preRecordTime) {
                    this.preRecordTime = preRecordTime;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setSensorName(String sensorName) {
                    this.sensorName = sensorName;
                }

                public void setSensorSn(String sensorSn) {
                    this.sensorSn = sensorSn;
                }

                public void setSnapUploadStatus(String snapUploadStatus) {
                    this.snapUploadStatus = snapUploadStatus;
                }

                public void setSrcImageArray(String srcImageArray) {
                    this.srcImageArray = srcImageArray;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setTalkBackInfo(String talkBackInfo) {
                    this.talkBackInfo = talkBackInfo;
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

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setToken(String token) {
                    this.token = token;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUnread(int unread) {
                    this.unread = unread;
                }

                @Override
                public String toString() {
                    // Emits all 33 fields in declaration order, with picUrl the only one passed
                    // through listToString. Unset Strings show as null and unset numbers as 0.
                    return "{" +
                            "picUrl:" + listToString(picUrl) +
                            ',' +
                            "msgServerTime:" + msgServerTime +
                            ',' +
                            "alarmId:" + alarmId +
                            ',' +
                            "alarmType:" + alarmType +
                            ',' +
                            "status:" + status +
                            ',' +
                            "sensorSn:" + sensorSn +
                            ',' +
                            "eventId:" + eventId +
                            ',' +
                            "exChannel:" + exChannel +
                            ',' +
                            "thumbUrl:" + thumbUrl +
                            ',' +
                            "lrecordStopTime:" + lrecordStopTime +
                            ',' +
                            "remark:" + remark +
                            ',' +
                            "nickName:" + nickName +
                            ',' +
                            "talkBackInfo:" + talkBackInfo +
                            ',' +
                            "name:" + name +
                            ',' +
                            "channelId:" + channelId +
                            ',' +
                            "endState:" + endState +
                            ',' +
                            "snapUploadStatus:" + snapUploadStatus +
                            ',' +
                            "talkTime:" + talkTime +
                            ',' +
                            "imageDescOffset:" + imageDescOffset +
                            ',' +
                            "sensorName:" + sensorName +
                            ',' +
                            "deviceType:" + deviceType +
                            ',' +
                            "time:" + time +
                            ',' +
                            "imageInfo:" + imageInfo +
                            ',' +
                            "type:" + type +
                            ',' +
                            "fileAddrExtensionType:" + fileAddrExtensionType +
                            ',' +
                            "srcImageArray:" + srcImageArray +
                            ',' +
                            "openType:" + openType +
                            ',' +
                            "token:" + token +
                            ',' +
                            "unread:" + unread +
                            ',' +
                            "areaName:" + areaName +
                            ',' +
                            "preRecordTime:" + preRecordTime +
                            ',' +
                            "desc:" + desc +
                            ',' +
                            "title:" + title +
                            '}';
                }

                /**
                 * Leaves every number at 0 and every reference null, for filling through setters
                 * or the public fields.
                 */
                public ChnAlarmsBean() {
                }
            }
        }
    }
}

/*
 * Holds the result of an alarm-message query: a numeric code, a desc string and a DataBean with a
 * name, an AuthBean of eleven boolean flags and a list of AlarmsBean records. Each AlarmsBean
 * stores one alarm's identifiers, times, picture, sensor, device and status values, most of them
 * as strings, plus a list of picture strings in picUrl. Every toString delegates downward, so
 * printing the response lists the auth flags and every alarm with all its fields and pictures. All
 * classes are mutable Serializable holders whose no-argument constructors leave objects null,
 * numbers 0 and booleans false.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDCloudDeviceAlarmMessageResp implements Serializable {
    /**
     * code is a long here, unlike the String code in the country response, so a missing value
     * reads as 0 and cannot be told apart from an explicit 0.
     */
    public long code;
    public String desc;
    public DataBean data;

    public GetDCloudDeviceAlarmMessageResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data prints through DataBean.toString, so this single call expands the name, the auth
        // flags and every alarm.
        return "{code:" + code + ",desc:" + desc + ",data:" + data + "}";
    }

    /**
     * Leaves code 0 and desc and data null.
     */
    public GetDCloudDeviceAlarmMessageResp() {
    }

    /**
     * The payload: auth refers to the AuthBean declared directly in the outer class rather than
     * inside DataBean, so from outside it is written GetDCloudDeviceAlarmMessageResp.AuthBean.
     */
    public static class DataBean implements Serializable {
        public String name;
        public AuthBean auth;
        /**
         * May be null or empty; both print as [] through listToString, and getAlarms returns the
         * stored list itself, so callers must check for null.
         */
        public List<AlarmsBean> alarms;

        public DataBean(String name, AuthBean auth, List<AlarmsBean> alarms) {
            this.name = name;
            this.auth = auth;
            this.alarms = alarms;
        }

        /**
         * Returns the stored list reference, so adding or removing through it changes this object.
         */
        public List<AlarmsBean> getAlarms() {
            return alarms;
        }

        public AuthBean getAuth() {
            return auth;
        }

        public String getName() {
            return name;
        }

        public void setAlarms(List<AlarmsBean> alarms) {
            this.alarms = alarms;
        }

        public void setAuth(AuthBean auth) {
            this.auth = auth;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Same steps as the other listToString copies: null or empty gives [], otherwise each
         * element's toString is joined by commas and the trailing comma is cut. Each element is
         * dereferenced, so a null alarm in the list throws NullPointerException.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object item : list) {
                sb.append(item.toString()).append(",");
            }
            //删除最后一个","
            sb.delete(sb.length() - 1, sb.length());
            // Example: two alarms build "[{...},{...}," and, after the last character is cut, this
            // append gives "[{...},{...}]".
            sb.append("]");
            return sb.toString();
        }

        @Override
        public String toString() {
            // auth is concatenated directly, so a null auth prints as null, while a null alarms
            // list prints as [].
            return "{name:" + name + ",auth:" + auth + ",alarms:" + listToString(alarms) + "}";
        }

        public DataBean() {
        }

        /**
         * One alarm record with 33 independent fields; no field is derived from or checked against
         * another, so related values such as alarmId and eventId are kept only as supplied.
         */
        public static class AlarmsBean implements Serializable {
            /**
             * The only list field, printed through listToString; srcImageArray and imageInfo are
             * single strings, printed as they are with no parsing.
             */
            public List<String> picUrl;
            public String msgServerTime;
            /**
             * alarmId and preRecordTime are long and status, exChannel and openType are int, so
             * they default to 0; msgServerTime, time, talkTime and lrecordStopTime stay strings
             * with no date parsing here.
             */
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
            public String title;
            public String channelId;
            public String endState;
            public String snapUploadStatus;
            /**
             * hasLinkage and deviceEvent default to false when not set.
             */
            public boolean hasLinkage;
            public boolean deviceEvent;
            public String talkTime;
            public String imageDescOffset;
            public String sensorName;
            public String deviceType;
            public String time;
            public String imageInfo;
            public String type;
            public String fileAddrExtensionType;
            public String srcImageArray;
            public String areaName;
            public int openType;
            public String token;
            public String desc;
            public long preRecordTime;

            /**
             * Takes all 33 values in field declaration order; long runs of String parameters can
             * be swapped without a compile error, so match positions against the field list.
             */
            public AlarmsBean(List<String> picUrl, String msgServerTime, long alarmId, String alarmType, int status, String sensorSn, String eventId, int exChannel, String thumbUrl, String lrecordStopTime, String remark, String nickName, String talkBackInfo, String title, String channelId, String endState, String snapUploadStatus, boolean hasLinkage, boolean deviceEvent, String talkTime, String imageDescOffset, String sensorName, String deviceType, String time, String imageInfo, String type, String fileAddrExtensionType, String srcImageArray, String areaName, int openType, String token, String desc, long preRecordTime) {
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
                this.title = title;
                this.channelId = channelId;
                this.endState = endState;
                this.snapUploadStatus = snapUploadStatus;
                this.hasLinkage = hasLinkage;
                this.deviceEvent = deviceEvent;
                this.talkTime = talkTime;
                this.imageDescOffset = imageDescOffset;
                this.sensorName = sensorName;
                this.deviceType = deviceType;
                this.time = time;
                this.imageInfo = imageInfo;
                this.type = type;
                this.fileAddrExtensionType = fileAddrExtensionType;
                this.srcImageArray = srcImageArray;
                this.areaName = areaName;
                this.openType = openType;
                this.token = token;
                this.desc = desc;
                this.preRecordTime = preRecordTime;
            }

            /**
             * Accessors below are in alphabetical order, not field order, and read or write the
             * public fields directly with no checks.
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

            /**
             * Boolean getters here use the get prefix rather than is.
             */
            public boolean getDeviceEvent() {
                return deviceEvent;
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

            public int getExChannel() {
                return exChannel;
            }

            public String getFileAddrExtensionType() {
                return fileAddrExtensionType;
            }

            public boolean getHasLinkage() {
                return hasLinkage;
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

            public String getMsgServerTime() {
                return msgServerTime;
            }

            public String getNickName() {
                return nickName;
            }

            public int getOpenType() {
                return openType;
            }

            /**
             * Returns the stored list itself, so changes made through it show up in this object.
             */
            public List<String> getPicUrl() {
                return picUrl;
            }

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

            public String getToken() {
                return token;
            }

            public String getType() {
                return type;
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

            public void setDeviceEvent(boolean deviceEvent) {
                this.deviceEvent = deviceEvent;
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

            public void setHasLinkage(boolean hasLinkage) {
                this.hasLinkage = hasLinkage;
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

            public void setMsgServerTime(String msgServerTime) {
                this.msgServerTime = msgServerTime;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setOpenType(int openType) {
                this.openType = openType;
            }

            /**
             * Stores the given list reference, so later changes to the caller's list are visible
             * here too.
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

            /**
             * Renders picUrl: each picture string is appended without quotes, so two entries print
             * as [u1,u2]. Null or empty gives [], and a null entry throws NullPointerException.
             */
            public String listToString(List list){
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object item : list) {
                    sb.append(item.toString()).append(",");
                }
                //删除最后一个","
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
            }

            @Override
            public String toString() {
                // Prints all fields in declaration order with picUrl expanded first; booleans
                // print as true or false and null strings as null.
                return "{picUrl:" + listToString(picUrl) + ",msgServerTime:" + msgServerTime + ",alarmId:" + alarmId + ",alarmType:" + alarmType + ",status:" + status + ",sensorSn:" + sensorSn + ",eventId:" + eventId + ",exChannel:" + exChannel + ",thumbUrl:" + thumbUrl + ",lrecordStopTime:" + lrecordStopTime + ",remark:" + remark + ",nickName:" + nickName + ",talkBackInfo:" + talkBackInfo + ",title:" + title + ",channelId:" + channelId + ",endState:" + endState + ",snapUploadStatus:" + snapUploadStatus + ",hasLinkage:" + hasLinkage + ",deviceEvent:" + deviceEvent + ",talkTime:" + talkTime + ",imageDescOffset:" + imageDescOffset + ",sensorName:" + sensorName + ",deviceType:" + deviceType + ",time:" + time + ",imageInfo:" + imageInfo + ",type:" + type + ",fileAddrExtensionType:" + fileAddrExtensionType + ",srcImageArray:" + srcImageArray + ",areaName:" + areaName + ",openType:" + openType + ",token:" + token + ",desc:" + desc + ",preRecordTime:" + preRecordTime + "}";
            }

            /**
             * Leaves objects null, numbers 0 and booleans false until set.
             */
            public AlarmsBean() {
            }
        }
    }

    /**
     * Eleven independent boolean flags nested in the outer class rather than in DataBean; no rule
     * here links one flag to another, and an empty instance has every flag false.
     */
    public static class AuthBean implements Serializable {
        public boolean byPass;
        public boolean armD;
        public boolean network;
        public boolean manager;
        public boolean pircam;
        public boolean armP;
        public boolean alarmVideo;
        public boolean sos;
        public boolean smartDevStatus;
        public boolean configure;
        public boolean switchControl;

        /**
         * Parameters follow field declaration order; since all eleven are boolean, a wrong order
         * still compiles.
         */
        public AuthBean(boolean byPass, boolean armD, boolean network, boolean manager, boolean pircam, boolean armP, boolean alarmVideo, boolean sos, boolean smartDevStatus, boolean configure, boolean switchControl) {
            this.byPass = byPass;
            this.armD = armD;
            this.network = network;
            this.manager = manager;
            this.pircam = pircam;
            this.armP = armP;
            this.alarmVideo = alarmVideo;
            this.sos = sos;
            this.smartDevStatus = smartDevStatus;
            this.configure = configure;
            this.switchControl = switchControl;
        }

        /**
         * Boolean getters use the get prefix rather than is, in alphabetical order, each returning
         * its field directly.
         */
        public boolean getAlarmVideo() {
            return alarmVideo;
        }

        public boolean getArmD() {
            return armD;
        }

        public boolean getArmP() {
            return armP;
        }

        public boolean getByPass() {
            return byPass;
        }

        public boolean getConfigure() {
            return configure;
        }

        public boolean getManager() {
            return manager;
        }

        public boolean getNetwork() {
            return network;
        }

        public boolean getPircam() {
            return pircam;
        }

        public boolean getSmartDevStatus() {
            return smartDevStatus;
        }

        public boolean getSos() {
            return sos;
        }

        public boolean getSwitchControl() {
            return switchControl;
        }

        public void setAlarmVideo(boolean alarmVideo) {
            this.alarmVideo = alarmVideo;
        }

        public void setArmD(boolean armD) {
            this.armD = armD;
        }

        public void setArmP(boolean armP) {
            this.armP = armP;
        }

        public void setByPass(boolean byPass) {
            this.byPass = byPass;
        }

        public void setConfigure(boolean configure) {
            this.configure = configure;
        }

        public void setManager(boolean manager) {
            this.manager = manager;
        }

        public void setNetwork(boolean network) {
            this.network = network;
        }

        public void setPircam(boolean pircam) {
            this.pircam = pircam;
        }

        public void setSmartDevStatus(boolean smartDevStatus) {
            this.smartDevStatus = smartDevStatus;
        }

        public void setSos(boolean sos) {
            this.sos = sos;
        }

        public void setSwitchControl(boolean switchControl) {
            this.switchControl = switchControl;
        }

        @Override
        public String toString() {
            // Prints the flags in declaration order, the same order the constructor takes.
            return "{byPass:" + byPass + ",armD:" + armD + ",network:" + network + ",manager:" + manager + ",pircam:" + pircam + ",armP:" + armP + ",alarmVideo:" + alarmVideo + ",sos:" + sos + ",smartDevStatus:" + smartDevStatus + ",configure:" + configure + ",switchControl:" + switchControl + "}";
        }

        /**
         * Every flag starts false until set.
         */
        public AuthBean() {
        }
    }
}

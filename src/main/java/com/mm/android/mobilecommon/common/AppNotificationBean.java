/*
 * Serializable holder of one notification's values, with a plain getter and setter per field and
 * no checks, defaults or conversions in any of them. All fields are strings except exChannel.
 * PermissionBean is a separate nested holder pairing a device id with its permission string and
 * has no link to the outer bean's fields.
 */
package com.mm.android.mobilecommon.common;

import java.io.Serializable;

/**
 * One push message of the app's notifications (gateway and device messages): the device, channel,
 * sensor and area it is about, its type and time, and the snapshot files of an upload message.
 * Its fields are handed on to Flutter by name (StringUtility.handleFlutterMsg).
 */
public class AppNotificationBean implements Serializable {
    /**
     * Every string field starts as null and changes only through its setter; no getter substitutes
     * a default.
     */
    private String msgId;
    private String msgDeviceName;
    private String msgDeviceId;
    private String msgChannelId;
    private String msgType;
    private String msgDeviceTime;
    private String msgNickName;
    private String msgSensorName;
    private String msgAreaName;
    private String msgSensorSN;
    private String msgDesc;
    /**
     * Kept as a plain string; this class neither validates nor interprets it.
     */
    private String fileAddrExtensionType;
    /**
     * Despite the name, this is one string, not an array; nothing here splits or parses it.
     */
    private String srcImageArray;
    /**
     * Held as a string, not a boolean; any value is accepted as given.
     */
    private String snapUploadStatus;
    private String eventId;
    private String sound;
    /**
     * The only primitive field. It reads 0 when never set, whereas the string fields read null.
     */
    private int exChannel;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgDeviceName() {
        return msgDeviceName;
    }

    public void setMsgDeviceName(String msgDeviceName) {
        this.msgDeviceName = msgDeviceName;
    }

    public String getMsgDeviceId() {
        return msgDeviceId;
    }

    public void setMsgDeviceId(String msgDeviceId) {
        this.msgDeviceId = msgDeviceId;
    }

    public String getMsgChannelId() {
        return msgChannelId;
    }

    public void setMsgChannelId(String msgChannelId) {
        this.msgChannelId = msgChannelId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgDeviceTime() {
        return msgDeviceTime;
    }

    public void setMsgDeviceTime(String msgDeviceTime) {
        this.msgDeviceTime = msgDeviceTime;
    }

    public String getMsgNickName() {
        return msgNickName;
    }

    public void setMsgNickName(String msgNickName) {
        this.msgNickName = msgNickName;
    }

    public String getMsgSensorName() {
        return msgSensorName;
    }

    public void setMsgSensorName(String msgSensorName) {
        this.msgSensorName = msgSensorName;
    }

    public String getMsgAreaName() {
        return msgAreaName;
    }

    public void setMsgAreaName(String msgAreaName) {
        this.msgAreaName = msgAreaName;
    }

    public String getMsgSensorSN() {
        return msgSensorSN;
    }

    public void setMsgSensorSN(String msgSensorSN) {
        this.msgSensorSN = msgSensorSN;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public String getFileAddrExtensionType() {
        return fileAddrExtensionType;
    }

    public void setFileAddrExtensionType(String fileAddrExtensionType) {
        this.fileAddrExtensionType = fileAddrExtensionType;
    }

    public String getSrcImageArray() {
        return srcImageArray;
    }

    public void setSrcImageArray(String srcImageArray) {
        this.srcImageArray = srcImageArray;
    }

    public String getSnapUploadStatus() {
        return snapUploadStatus;
    }

    public void setSnapUploadStatus(String snapUploadStatus) {
        this.snapUploadStatus = snapUploadStatus;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    /** The extended channel of a bypass message. */
    public int getExChannel() {
        return exChannel;
    }

    /**
     * Any int is accepted; no range is checked.
     */
    public void setExChannel(int exChannel) {
        this.exChannel = exChannel;
    }

    /** The functions a device's user may use (comma-separated, e.g. "configure,message"). */
    public static class PermissionBean implements Serializable {
        /**
         * Plain string id; nothing here ties it to msgDeviceId of the outer bean.
         */
        private String deviceId;
        /**
         * Kept as one string; this class does not split the comma-separated list or check its
         * entries.
         */
        private String permissionFunctions;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getPermissionFunctions() {
            return permissionFunctions;
        }

        public void setPermissionFunctions(String permissionFunctions) {
            this.permissionFunctions = permissionFunctions;
        }
    }
}

/*
 * Request for a device's face library group list, carrying device ID, device name and password,
 * channel ID, library type and group ID as plain strings. getUrlEncodedParam and toString each
 * render all six fields, the password included, in a fixed order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取人脸库群组列表请求参数
 */
@Keep
public class QueryFaceLibraryParam implements Serializable {

    /**
     * 设备 ID
     */
    public String deviceId;


    /**
     * 设备名称
     */
    public String devName;


    /**
     * 设备密码
     */
    public String devPassword;


    /**
     * 通道 ID
     */
    public String channelId;


    /**
     * 人脸库类型:
     */
    public String type;


    /**
     * 人脸库群组ID
     */
    public String groupId;


    /**
     * Parameters follow field order: deviceId, devName, devPassword, channelId, type, groupId; all
     * are strings, so passing two of them swapped still compiles.
     */
    public QueryFaceLibraryParam(String deviceId, String devName, String devPassword, String channelId, String type, String groupId) {
        this.deviceId = deviceId;
        this.devName = devName;
        this.devPassword = devPassword;
        this.channelId = channelId;
        this.type = type;
        this.groupId = groupId;
    }


    public String getChannelId() {
        return channelId;
    }


    public String getDevName() {
        return devName;
    }


    public String getDevPassword() {
        return devPassword;
    }


    public String getDeviceId() {
        return deviceId;
    }


    public String getGroupId() {
        return groupId;
    }


    public String getType() {
        return type;
    }


    /**
     * One key=value line per field in declaration order, each ending with a newline; a null field
     * shows as null, e.g. type=null when no library type was set.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();

        sb.append("deviceId=" + deviceId).append("\n");
        sb.append("devName=" + devName).append("\n");
        sb.append("devPassword=" + devPassword).append("\n");
        sb.append("channelId=" + channelId).append("\n");
        sb.append("type=" + type).append("\n");
        sb.append("groupId=" + groupId).append("\n");
        return sb.toString();
    }


    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    public void setDevName(String devName) {
        this.devName = devName;
    }


    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    public void setType(String type) {
        this.type = type;
    }


    /**
     * Brace form of the same six values, comma separated without spaces.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("deviceId:" + deviceId);
        sb.append(",");
        sb.append("devName:" + devName);
        sb.append(",");
        sb.append("devPassword:" + devPassword);
        sb.append(",");
        sb.append("channelId:" + channelId);
        sb.append(",");
        sb.append("type:" + type);
        sb.append(",");
        sb.append("groupId:" + groupId);
        sb.append("}");
        return sb.toString();
    }


    /**
     * Leaves all fields null until set.
     */
    public QueryFaceLibraryParam() {
        super();
    }
}

/*
 * Carries one device and channel, with a name and two type strings, plus a list of per-channel
 * entries, and renders them as text. The nested ChannelsBean holds one channel's id, name and unit
 * type. toString passes the list to listToString, which calls each element's own toString, so the
 * list prints as [{...},{...}]. getUrlEncodedParam instead uses the List's own toString. The list
 * is stored by reference, so later changes to the caller's list show up in both text forms.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 修改设备通道名称请求参数
 *
 */
@Keep
public class SmbModifyDeviceNameParam implements Serializable {

    public String deviceId;
    public String channelId;
    public String name;
    public String unitType;
    public String deviceType;
    /**
     * Stays null after the no-arg constructor; both rendering methods accept that.
     */
    public List<ChannelsBean> channels;

    /**
     * channels is a raw List, so the compiler accepts any element type here. A non-ChannelsBean
     * element only fails when code reads it as ChannelsBean; toString still works because
     * listToString treats elements as plain Objects.
     */
    public SmbModifyDeviceNameParam(String deviceId, String channelId, String name, String unitType, String deviceType, List channels) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.name = name;
        this.unitType = unitType;
        this.deviceType = deviceType;
        this.channels = channels;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getName() {
        return name;
    }

    public String getUnitType() {
        return unitType;
    }

    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId").append("=").append(deviceId).append("\n");
        builder.append("channelId").append("=").append(channelId).append("\n");
        builder.append("name").append("=").append(name).append("\n");
        builder.append("unitType").append("=").append(unitType).append("\n");
        builder.append("deviceType").append("=").append(deviceType).append("\n");
        // Appends the list through its own toString, not listToString, so the format depends on
        // the List implementation. A null list writes channels=null here, whereas toString would
        // print [].
        builder.append("channels").append("=").append(channels).append("\n");
        return builder.toString();
    }

    /**
     * Joins each element's toString with commas and no spaces inside brackets; a null or empty
     * list returns []. Elements must be non-null, because toString is called on each one. Example:
     * two ChannelsBean entries give [{channelId:1,...},{channelId:2,...}].
     */
    public String listToString(List list) {
        String retStr = "[]";
        if (list == null || list.size() == 0) {
            return retStr;
        }
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("[");
        for (Object bean : list) {
            strBuf.append(bean.toString());
            strBuf.append(",");
        }
        // drop the trailing separator
        strBuf.delete(strBuf.length() - 1, strBuf.length());
        // The list is non-empty at this point, so the delete above removed exactly the last comma.
        // For example, [a,b, has become [a,b before this bracket closes it.
        strBuf.append("]");
        return strBuf.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannels(List channels) {
        this.channels = channels;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    @Override
    public String toString() {
        // Keeps the field order of getUrlEncodedParam, joined by commas inside braces. channels
        // goes through listToString, so a null or empty list prints as [].
        return "{"
                + "deviceId:" + deviceId + ","
                + "channelId:" + channelId + ","
                + "name:" + name + ","
                + "unitType:" + unitType + ","
                + "deviceType:" + deviceType + ","
                + "channels:" + listToString(channels) + "}";
    }

    public SmbModifyDeviceNameParam() {
    }

    /**
     * Represents one channel entry. Its toString gives {channelId:x,channelName:y,unitType:z},
     * which is what listToString emits for each element.
     */
    public static class ChannelsBean implements Serializable {

        public String channelId;
        public String channelName;
        public String unitType;

        public ChannelsBean(String channelId, String channelName, String unitType) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.unitType = unitType;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getUnitType() {
            return unitType;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        @Override
        public String toString() {
            return "{"
                    + "channelId:" + channelId + ","
                    + "channelName:" + channelName + ","
                    + "unitType:" + unitType + "}";
        }

        public ChannelsBean() {
        }
    }
}

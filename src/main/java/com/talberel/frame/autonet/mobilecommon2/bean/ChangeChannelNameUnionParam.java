/*
 * Carries the input for renaming a device and its channels: a device id, a name, and a list of
 * ChannelsBean entries. Each entry has a channel id, a channel name and a unit type (0 software
 * channel, 1 decoder channel). In toString the outer class renders the list through its own
 * listToString helper, while getUrlEncodedParam uses the list's default string form. Fields are
 * public and mutable, and the list field stores the reference it is given.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ChangeChannelNameUnionParam implements Serializable{
    /**
     * 设备Id（必填）
     */
    public String deviceId;
    /**
     * Unlike deviceId and channels, this field is not marked required in the field docs.
     */
    public String name;
    /**
     * 通道列表（必填）
     */
    public List<ChannelsBean> channels;

    public ChangeChannelNameUnionParam() {

    }

    /**
     * Takes a raw List, so a list of any element type compiles. toString then calls each element's
     * toString, so an element that is not a ChannelsBean is rendered by its own toString.
     */
    public ChangeChannelNameUnionParam(String deviceId, String name, List channels) {
        this.deviceId = deviceId;
        this.name = name;
        this.channels = channels;
    }

    /**
     * 获取 设备Id（必填）
     * @return 设备Id（必填）
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    /**
     * 获取 通道列表（必填）
     * @return 通道列表（必填）
     */
    public List<ChannelsBean> getChannels() {
        return channels;
    }

    /**
     * 设置 设备Id（必填）
     * @param deviceId 设备Id（必填）
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置 通道列表（必填）
     * @param channels 通道列表（必填）
     */
    public void setChannels(List channels) {
        this.channels = channels;
    }

    /**
     * 返回对象字符串
     * @return
     */
    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId
                + ",name:" + name
                + ",channels:" + listToString(channels) + "}";
    }

    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId=").append(deviceId).append("\n");
        sb.append("name=").append(name).append("\n");
        // The list is appended through its own toString, not listToString, so the format depends
        // on the List implementation. For an ArrayList with one entry it reads
        // "channels=[{channelId:1,channelName:a,unitType:0}]\n".
        sb.append("channels=").append(channels).append("\n");
        return sb.toString();
    }

    /**
     * 泛型列表转为字符串
     * @param list
     * @return
     */
    public String listToString(List list) {
        // A null list and an empty list both render as "[]", so the two cases look identical in
        // the output.
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        // A null element throws NullPointerException here, because toString is called on it
        // directly.
        for (Object o : list) {
            sb.append(o.toString()).append(",");
        }
        // 去掉末尾多余的逗号
        sb.delete(sb.length() - 1, sb.length());
        return sb.append("]").toString();
    }

    /**
     * unitType is a primitive int, so an unset channel reports 0, which is the software-channel
     * value.
     */
    public static class ChannelsBean implements Serializable {
        /**
         * 通道id
         */
        public String channelId;
        /**
         * 通道名称
         */
        public String channelName;
        /**
         * 0:软件通道， 1:解码器通道
         */
        public int unitType;

        public ChannelsBean() {

        }

        public ChannelsBean(String channelId, String channelName, int unitType) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.unitType = unitType;
        }

        /**
         * 获取通道id
         * @return 通道id
         */
        public String getChannelId() {
            return channelId;
        }

        /**
         * 获取通道名称
         * @return 通道名称
         */
        public String getChannelName() {
            return channelName;
        }

        /**
         * 获取0:软件通道， 1:解码器通道
         * @return 0:软件通道， 1:解码器通道
         */
        public int getUnitType() {
            return unitType;
        }

        /**
         * 设置通道id
         * @param channelId 通道id
         */
        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        /**
         * 设置通道名称
         * @param channelName 通道名称
         */
        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        /**
         * 设置0:软件通道， 1:解码器通道
         * @param unitType 0:软件通道， 1:解码器通道
         */
        public void setUnitType(int unitType) {
            this.unitType = unitType;
        }

        /**
         * 返回对象字符串
         * @return
         */
        @Override
        public String toString() {
            return "{"
                    + "channelId:" + channelId
                    + ",channelName:" + channelName
                    + ",unitType:" + unitType + "}";
        }

    }

}

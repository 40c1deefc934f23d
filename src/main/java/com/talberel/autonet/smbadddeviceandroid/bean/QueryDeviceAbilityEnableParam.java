/*
 * Builds a query for which abilities a device and its channels have enabled. It holds a device id,
 * a list of ChannelsBean entries naming ability types per channel, and a list of DeviceBean
 * entries naming device-level ability types. Both lists are stored as passed, without copying.
 * toString renders the nested lists through listToString at each level, while getUrlEncodedParam
 * falls back on each list's own toString. @Keep preserves the outer class through shrinking.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Title: QueryDeviceAbilityEnableParam<br>
 */
@Keep
public class QueryDeviceAbilityEnableParam implements Serializable {

    /**
     * deviceId : 12345
     * channels : [{"channelId":0,"type":["ABILITY_ENCODE_HEART_INTERVAL"]}]
     * device : [{"type":"ABILITY_DEV_MAX_CONNECTION"}]
     */

    public String deviceId;
    /**
     * Per-channel requests, where each entry pairs a channel number with several ability type
     * names.
     */
    public List<ChannelsBean> channels;
    /**
     * Device-level requests, with one ability type name per entry.
     */
    public List<DeviceBean> device;

    public QueryDeviceAbilityEnableParam(String deviceId, List<ChannelsBean> channels, List<DeviceBean> device) {
        this.deviceId = deviceId;
        this.channels = channels;
        this.device = device;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public List<DeviceBean> getDevice() {
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获得url编码参数
     *
     * @return
     */
    public String getUrlEncodedParam() {
        StringBuilder param = new StringBuilder();
        param.append("deviceId=").append(deviceId).append("\n");
        // Both lists are appended directly using the list objects' own toString, so null lists
        // show as channels=null and device=null.
        param.append("channels=").append(channels).append("\n");
        param.append("device=").append(device).append("\n");
        return param.toString();
    }

    /**
     * Brackets the elements' toString results joined by commas. A null or empty list returns []
     * early, because the trailing-comma delete would otherwise eat the opening bracket. A null
     * element throws NullPointerException.
     */
    public String listToString(List<?> list) {
        if (list == null || list.size() == 0)
            return "[]";
        StringBuffer result = new StringBuffer();
        result.append("[");
        for (Object object : list) {
            result.append(object.toString()).append(",");
        }
        // drop the trailing separator
        result.delete(result.length() - 1, result.length());
        result.append("]");
        return result.toString();
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    public void setDevice(List<DeviceBean> device) {
        this.device = device;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:").append(deviceId).append(",");
        // Each list goes through listToString, so one channel 0 with one type X prints as
        // [{channelId:0,type:[X]}].
        stringBuffer.append("channels:").append(listToString(channels)).append(",");
        stringBuffer.append("device:").append(listToString(device));
        stringBuffer.append("}");
        return stringBuffer.toString();
    }

    public QueryDeviceAbilityEnableParam() {}

    /**
     * One channel's request: an int channel id, which is 0 when the no-arg constructor is used,
     * and the list of ability type names to check on that channel.
     */
    public static class ChannelsBean implements Serializable {
        /**
         * channelId : 0
         * type : ["ABILITY_ENCODE_HEART_INTERVAL"]
         */

        public int channelId;
        public List<String> type;

        public ChannelsBean(int channelId, List<String> type) {
            this.channelId = channelId;
            this.type = type;
        }

        public int getChannelId() {
            return channelId;
        }

        public List<String> getType() {
            return type;
        }

        /**
         * Applies the same joining rule as the outer listToString to the type names, so types A
         * and B give [A,B].
         */
        public String listToString(List<?> list) {
            if (list == null || list.size() == 0)
                return "[]";
            StringBuffer result = new StringBuffer();
            result.append("[");
            for (Object object : list) {
                result.append(object.toString()).append(",");
            }
            // drop the trailing separator
            result.delete(result.length() - 1, result.length());
            result.append("]");
            return result.toString();
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setType(List<String> type) {
            this.type = type;
        }

        @Override
        public String toString() {
            StringBuilder stringBuffer = new StringBuilder();
            stringBuffer.append("{");
            stringBuffer.append("channelId:").append(channelId).append(",");
            stringBuffer.append("type:").append(listToString(type));
            stringBuffer.append("}");
            return stringBuffer.toString();
        }

        public ChannelsBean() {}
    }

    /**
     * Wraps a single device-level ability type name, and toString gives {type:X}.
     */
    public static class DeviceBean implements Serializable {
        /**
         * type : ABILITY_DEV_MAX_CONNECTION
         */

        public String type;

        public DeviceBean(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            StringBuilder stringBuffer = new StringBuilder();
            stringBuffer.append("{");
            stringBuffer.append("type:").append(type);
            stringBuffer.append("}");
            return stringBuffer.toString();
        }

        public DeviceBean() {}
    }
}

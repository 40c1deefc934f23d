/*
 * Holds the request for querying which abilities are enabled on a device: a device id, per-channel
 * lists of type strings, and device-level type entries. Callers fill it either through the full
 * constructor or through the no-argument constructor plus setters. getUrlEncodedParam and toString
 * then render the same state in two text forms. toString hands list rendering to listToString,
 * which calls each element's own toString, so ChannelsBean and DeviceBean entries nest their
 * braces inside the outer ones.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class QueryDeviceAbilityEnableParam implements Serializable {
    public String deviceId;
    public List<ChannelsBean> channels;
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
     * Writes one name=value line per field, each ending in a newline. The lists go through their
     * own toString, not listToString, so a null list prints as null here rather than as [].
     */
    public String getUrlEncodedParam() {
        return new StringBuffer()
                .append("deviceId=").append(deviceId).append('\n')
                .append("channels=").append(channels).append('\n')
                .append("device=").append(device).append('\n')
                .toString();
    }

    /**
     * Renders a list as bracketed, comma-joined element strings with no spaces; for example, the
     * numbers 1 and 2 give "[1,2]". A null or empty list gives "[]", and a null element throws
     * NullPointerException from object.toString().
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
        // drop the trailing comma
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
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

    /**
     * Produces an unquoted, brace-wrapped summary such as
     * {deviceId:d1,channels:[{channelId:1,type:[x]}],device:[{type:y}]}. A null deviceId prints as
     * null, and a null list prints as [].
     */
    @Override
    public String toString() {
        return new StringBuffer()
                .append("{")
                .append("deviceId:").append(deviceId)
                .append(",channels:").append(listToString(this.channels))
                .append(",device:").append(listToString(this.device))
                .append("}")
                .toString();
    }

    /**
     * No-argument constructor, so an empty object can be created and then filled through the
     * setters.
     */
    public QueryDeviceAbilityEnableParam() {}

    /**
     * One channel entry: an int channel number and the type strings listed for it. It carries its
     * own copy of listToString so it can print its type list.
     */
    public static class ChannelsBean implements Serializable {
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
            // drop the trailing comma
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setType(List<String> type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return new StringBuffer()
                    .append("{")
                    .append("channelId:").append(channelId)
                    .append(",type:").append(listToString(this.type))
                    .append("}")
                    .toString();
        }

        public ChannelsBean() {}
    }

    /**
     * Device-level entry carrying a single type string, which toString wraps as {type:...}.
     */
    public static class DeviceBean implements Serializable {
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
            return new StringBuffer()
                    .append("{")
                    .append("type:").append(type)
                    .append("}")
                    .toString();
        }

        public DeviceBean() {}
    }
}

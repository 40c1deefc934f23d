/*
 * Describes the device-level and per-channel abilities to configure for one deviceId. device is a
 * list of type/enable pairs for the device itself; channels is a list of ChannelsBean entries,
 * each holding a channelId and its own list of DetailBean type/enable pairs. The outer class and
 * ChannelsBean each carry an identical listToString helper that their toString uses, so printing
 * the outer bean walks down through every nested list. getUrlEncodedParam relies instead on each
 * list's own toString, so the two text forms can differ in separators and in how a null list
 * appears.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ConfigDeviceAbilityParam implements Serializable {
    public List<DeviceBean> device;
    public List<ChannelsBean> channels;
    public String deviceId;

    public ConfigDeviceAbilityParam(List device, List<ChannelsBean> channels, String deviceId) {
        this.device = device;
        this.channels = channels;
        this.deviceId = deviceId;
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
     * Embeds each list through string concatenation, which calls the List's own toString and not
     * listToString; an ArrayList of two DeviceBeans gives "device=[{type:a,enable:1},
     * {type:b,enable:0}]", with a space after the comma, and a null list gives "device=null"
     * rather than "[]".
     */
    public String getUrlEncodedParam() {
        String urlEncodedParam = "device=" + device + "\nchannels=" + channels + "\ndeviceId=" + deviceId + "\n";
        return urlEncodedParam;
    }

    /**
     * Joins the elements' toString results with bare commas inside brackets, so two DeviceBeans
     * give "[{type:a,enable:1},{type:b,enable:0}]".
     */
    public String listToString(List list)
    {
        // Returning "[]" early for null or empty input also keeps the trailing-comma deletion
        // below from removing the opening bracket.
        if(null == list || list.size() == 0)
        {
            return "[]";
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        for(Object o : list)
        {
            // Each element is dereferenced directly, so a null element in the list throws
            // NullPointerException.
            stringBuffer.append(o.toString());
            stringBuffer.append(",");
        }
        // drop the trailing separator
        stringBuffer.delete(stringBuffer.length()-1, stringBuffer.length());
        stringBuffer.append("]");

        return stringBuffer.toString();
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
     * Uses listToString for both lists, so an unset list prints as [] here even though
     * getUrlEncodedParam prints it as null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("device:" + listToString(device) + ",");
        stringBuilder.append("channels:" + listToString(channels) + ",");
        stringBuilder.append("deviceId:" + deviceId);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public ConfigDeviceAbilityParam() {}

    /**
     * One channel's entry: its numeric channelId and the list of ability details that apply to
     * that channel.
     */
    public static class ChannelsBean implements Serializable
    {
        public int channelId;
        public List<DetailBean> detail;

        public ChannelsBean(int channelId, List<DetailBean> detail) {
            this.channelId = channelId;
            this.detail = detail;
        }

        public int getChannelId() {
            return channelId;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * Follows the same rule as the outer listToString (null or empty gives "[]", otherwise
         * comma-joined element strings), but it is a separate copy, so changing one does not
         * change the other.
         */
        public String listToString(List list)
        {
            if(null == list || list.size() == 0)
            {
                return "[]";
            }

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            for(Object o : list)
            {
                stringBuffer.append(o.toString());
                stringBuffer.append(",");
            }
            // drop the trailing separator
            stringBuffer.delete(stringBuffer.length()-1, stringBuffer.length());
            stringBuffer.append("]");

            return stringBuffer.toString();
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Nests each DetailBean's braces inside the detail list, e.g.
         * {channelId:0,detail:[{type:x,enable:1}]}.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{");
            stringBuilder.append("channelId:" + channelId + ",");
            stringBuilder.append("detail:" + listToString(detail));
            stringBuilder.append("}");

            return stringBuilder.toString();
        }

        public ChannelsBean() {}

        /**
         * A type/enable pair with the same shape as DeviceBean but a separate class; enable is a
         * String, not a boolean, so its value passes through as given.
         */
        public static class DetailBean implements Serializable {
            public String type;
            public String enable;

            public DetailBean(String type, String enable) {
                this.type = type;
                this.enable = enable;
            }

            public String getEnable() {
                return enable;
            }

            public String getType() {
                return type;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public String toString() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("{");
                stringBuilder.append("type:" + type + ",");
                stringBuilder.append("enable:" + enable);
                stringBuilder.append("}");

                return stringBuilder.toString();
            }

            public DetailBean() {}
        }
    }

    /**
     * A device-level ability entry, with the same two string fields and the same toString layout
     * as ChannelsBean.DetailBean.
     */
    public static class DeviceBean implements Serializable {
        public String type;
        public String enable;

        public DeviceBean(String type, String enable) {
            this.type = type;
            this.enable = enable;
        }

        public String getEnable() {
            return enable;
        }

        public String getType() {
            return type;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{");
            stringBuilder.append("type:" + type + ",");
            stringBuilder.append("enable:" + enable);
            stringBuilder.append("}");

            return stringBuilder.toString();
        }

        public DeviceBean() {}
    }
}

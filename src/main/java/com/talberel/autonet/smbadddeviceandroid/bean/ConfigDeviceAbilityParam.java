/*
 * Holds a request payload that pairs a device id with device-level and per-channel type/enable
 * entries, and renders it as text in two different forms. Public fields and the getters and
 * setters share the same state, so callers can fill it through the three-argument constructor or
 * through the no-arg constructor plus setters. toString nests the listToString output of each
 * level into brace-and-bracket text, while getUrlEncodedParam writes newline-separated key=value
 * lines using the lists' own toString.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ConfigDeviceAbilityParam implements Serializable {
    public List<ChannelsBean> channels;
    public List<DeviceBean> device;
    public String deviceId;

    public ConfigDeviceAbilityParam(List<DeviceBean> device, List<ChannelsBean> channels, String deviceId) {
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
     * Unlike toString, this concatenates the lists directly, so their format comes from the List
     * implementation and a null field becomes the text null; for example, deviceId "d1" with both
     * lists null gives "device=null\nchannels=null\ndeviceId=d1\n".
     */
    public String getUrlEncodedParam() {
        return "device=" + device + "\nchannels=" + channels + "\ndeviceId=" + deviceId + "\n";
    }

    /**
     * Returns "[]" for a null or empty list, otherwise each element's toString joined by commas
     * with no spaces; for example, two DeviceBean entries give
     * "[{type:a,enable:1},{type:b,enable:0}]". Elements must be non-null, because s.toString()
     * throws NullPointerException on a null entry.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) return "[]";
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object s : list) {
            sb.append(s.toString()).append(",");
        }
        // drop the trailing separator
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

    @Override
    public String toString() {
        // Null or empty lists print as [] rather than null, but a null deviceId still prints as
        // null, so a default-constructed instance prints "{device:[],channels:[],deviceId:null}".
        return "{device:" + listToString(device)
                + ",channels:" + listToString(channels)
                + ",deviceId:" + deviceId + "}";
    }

    public ConfigDeviceAbilityParam() {
    }

    public static class ChannelsBean implements Serializable {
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
         * Applies the same joining rule as the outer listToString. A static nested class cannot
         * call that instance method without an outer instance, so any change to the format must be
         * made in both copies.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) return "[]";
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object s : list) {
                sb.append(s.toString()).append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        @Override
        public String toString() {
            return "{channelId:" + channelId
                    + ",detail:" + listToString(detail) + "}";
        }

        public ChannelsBean() {
        }

        /**
         * The constructor takes type before enable, the reverse of the field order, and both are
         * Strings, so swapped arguments compile without error.
         */
        public static class DetailBean implements Serializable {
            public String enable;

            public String type;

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
                return "{type:" + type + ",enable:" + enable + "}";
            }

            public DetailBean() {
            }
        }
    }

    public static class DeviceBean implements Serializable {
        public String enable;
        public String type;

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
            return "{type:" + type + ",enable:" + enable + "}";
        }

        public DeviceBean() {
        }
    }
}

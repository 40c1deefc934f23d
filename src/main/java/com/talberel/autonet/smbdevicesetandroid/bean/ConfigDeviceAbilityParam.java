/*
 * Carries a device ability configuration made of a device identifier, a list of device-level
 * type/enable entries and a list of channels. Each channel holds an int channel number and its own
 * list of type/enable detail entries. Printing the root walks the tree from the outer object down,
 * with each list rendered by a listToString helper that calls every element's toString. All fields
 * are public and mutable, and the lists are stored by reference, so later changes made through a
 * held list show up in this object.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ConfigDeviceAbilityParam implements Serializable {
    /**
     * One device-level ability entry; both type and enable are free-form Strings, so no fixed set
     * of values for enable is enforced here.
     */
    public static class DeviceBean implements Serializable {
        public String type;
        public String enable;

        public DeviceBean(String type, String enable) {
            this.type = type;
            this.enable = enable;
        }

        public DeviceBean() {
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

        /**
         * Renders as {type:X,enable:Y} with no quoting; a null field prints as null.
         */
        @Override
        public String toString() {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("{");
            stringBuffer.append("type:");
            stringBuffer.append(type);
            stringBuffer.append(",");
            stringBuffer.append("enable:");
            stringBuffer.append(enable);
            stringBuffer.append("}");

            return stringBuffer.toString();
        }
    }

    /**
     * One channel's settings. channelId is an int here, unlike the String channel identifiers used
     * by the other parameter classes, and detail lists that channel's entries.
     */
    public static class ChannelsBean implements Serializable {
        public int channelId;
        public List<DetailBean> detail;

        public ChannelsBean(int channelId, List<DetailBean> detail) {
            this.channelId = channelId;
            this.detail = detail;
        }

        public ChannelsBean() {
        }

        public int getChannelId() {
            return channelId;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * Returns "[]" for a null or empty list. Otherwise it writes each element's toString
         * followed by a comma, then deletes the final comma before closing the bracket, so two
         * details render as [{type:a,enable:1},{type:b,enable:0}]. Every element must be non-null
         * because each one is dereferenced with toString.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            list.forEach(item -> {
                stringBuffer.append(item.toString());
                stringBuffer.append(",");
            });
            // Drops the trailing comma left by the last element; the empty case has already
            // returned, so at least one comma exists here and the deletion never removes the
            // opening bracket.
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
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
         * Prints channelId as a decimal number and hands the detail list to listToString, giving
         * for example {channelId:2,detail:[]} when detail is null.
         */
        @Override
        public String toString() {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("{");
            stringBuffer.append("channelId:");
            stringBuffer.append(channelId);
            stringBuffer.append(",");
            stringBuffer.append("detail:");
            stringBuffer.append(listToString(detail));
            stringBuffer.append("}");

            return stringBuffer.toString();
        }

        /**
         * Has the same two String fields as DeviceBean but is a distinct type, so a DeviceBean
         * cannot be placed in a detail list.
         */
        public static class DetailBean implements Serializable {
            public DetailBean(String type, String enable) {
                this.type = type;
                this.enable = enable;
            }

            public DetailBean() {
            }

            public String enable;
            public String type;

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
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("{");
                stringBuffer.append("type:");
                stringBuffer.append(type);
                stringBuffer.append(",");
                stringBuffer.append("enable:");
                stringBuffer.append(enable);
                stringBuffer.append("}");

                return stringBuffer.toString();
            }
        }
    }

    public ConfigDeviceAbilityParam(List<DeviceBean> device, List<ChannelsBean> channels, String deviceId) {
        this.device = device;
        this.channels = channels;
        this.deviceId = deviceId;
    }

    public ConfigDeviceAbilityParam() {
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
     * Uses the same steps as ChannelsBean.listToString: "[]" for null or empty, otherwise
     * comma-joined element strings in brackets. It serves both the device and channels lists, so
     * channel entries expand through ChannelsBean.toString into their nested details.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        list.forEach(item -> {
            stringBuffer.append(item.toString());
            stringBuffer.append(",");
        });
        stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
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
     * Writes device, channels and deviceId in that order, e.g.
     * {device:[{type:t,enable:e}],channels:[],deviceId:d1}.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("device:");
        stringBuffer.append(listToString(device));
        stringBuffer.append(",");
        stringBuffer.append("channels:");
        stringBuffer.append(listToString(channels));
        stringBuffer.append(",");
        stringBuffer.append("deviceId:");
        stringBuffer.append(deviceId);
        stringBuffer.append("}");

        return stringBuffer.toString();
    }

    /**
     * Unlike toString, this appends the two lists directly, so their text comes from the list
     * implementation's own toString rather than from listToString, and a null list prints as null
     * instead of []. Each value sits on its own newline-terminated line without percent-encoding.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("device=");
        stringBuffer.append(device);
        stringBuffer.append("\n");
        stringBuffer.append("channels=");
        stringBuffer.append(channels);
        stringBuffer.append("\n");
        stringBuffer.append("deviceId=");
        stringBuffer.append(deviceId);
        stringBuffer.append("\n");

        return stringBuffer.toString();
    }

    /**
     * Although these fields are declared after the methods, their position does not affect the
     * text forms, whose order comes only from the sequence of append calls.
     */
    public String deviceId;
    public List<DeviceBean> device;
    public List<ChannelsBean> channels;
}

/*
 * Describes an ability query: a device id, a list of DeviceBean entries that each name one type,
 * and a list of ChannelsBean entries that pair a channel id with a list of type strings. There are
 * two text forms. getUrlEncodedParam emits key=value lines using each list's own toString.
 * toString walks the lists through listToString, which joins element texts with bare commas.
 * Constructors and setters store lists by reference, as passed.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class QueryDeviceAbilityParam implements Serializable {
    /**
     * May be null or empty; toString shows either case as [].
     */
    public List<DeviceBean> device;
    public List<ChannelsBean> channels;
    public String deviceId;

    public static class DeviceBean implements Serializable{

        public String type;

        public DeviceBean(String type) {
            this.type = type;
        }

        public DeviceBean() {
        }
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String toString(){
            return "{"+"type:"+type+"}";
        }
    }

    /**
     * One channel in the query: channelId is 0 when built empty, and type holds plain strings that
     * listToString prints unquoted.
     */
    public static class ChannelsBean implements Serializable{

        public int channelId;
        public List<String> type;

        /**
         * Stores the list object itself, not a copy.
         */
        public ChannelsBean(int channelId, List type) {
            this.channelId = channelId;
            this.type = type;
        }

        public ChannelsBean() {
        }
        /**
         * 通道Id
         */
        public int getChannelId() {
            return channelId;
        }

        public List<String> getType() {
            return type;
        }
        /**
         * Same joining rule as the outer listToString: a null or empty list gives [], otherwise
         * elements are joined with commas and no spaces, such as [a,b]. Elements must be non-null.
         */
        public String listToString(List list){
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            for (Object obj : list) {
                buffer.append(obj.toString());
                buffer.append(",");
            }

            // drop the trailing comma
            buffer.delete(buffer.length()-1, buffer.length());
            buffer.append("]");
            return buffer.toString();
        }
        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setType(List type) {
            this.type = type;
        }

        public String toString(){
            // For channelId 1 with types a and b this gives {channelId:1,type:[a,b]}.
            return "{"+"channelId:"+channelId+",type:"+listToString(type)+"}";
        }
    }
    public QueryDeviceAbilityParam(List device, List channels, String deviceId) {
        this.device = device;
        this.channels = channels;
        this.deviceId = deviceId;
    }

    public QueryDeviceAbilityParam() {
    }
    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public List<DeviceBean> getDevice() {
        return device;
    }

    /**
     * 设备Id
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getUrlEncodedParam() {
        // The lists are rendered by their own toString, not listToString, so the format follows
        // the list class. For the standard java.util lists, DeviceBean entries t1 and t2 appear as
        // device=[{type:t1}, {type:t2}], with a space after each comma.
        return "device=" + device + "\n" + "channels=" + channels + "\n" + "deviceId=" + deviceId + "\n";
    }
    /**
     * Used by toString for both outer lists; a null or empty list gives [], otherwise the element
     * texts joined by commas inside brackets.
     */
    public String listToString(List list){
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (Object obj : list) {
            buffer.append(obj.toString());
            buffer.append(",");
        }

        // drop the trailing comma
        buffer.delete(buffer.length()-1, buffer.length());
        buffer.append("]");
        return buffer.toString();
    }
    public void setChannels(List channels) {
        this.channels = channels;
    }

    public void setDevice(List device) {
        this.device = device;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    @Override
    public String toString(){
        // One DeviceBean of type t, one channel 1 with type a, and deviceId x give
        // {device:[{type:t}],channels:[{channelId:1,type:[a]}],deviceId:x}.
        return "{"+"device:"+listToString(device)+",channels:"+listToString(channels)+",deviceId:"+deviceId+"}";
    }
}

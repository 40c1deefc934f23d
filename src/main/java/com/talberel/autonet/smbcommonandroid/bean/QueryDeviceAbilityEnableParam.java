/*
 * Builds a request that pairs a device id with two lists. Each ChannelsBean entry holds an int
 * channel id and a list of type strings, and each DeviceBean entry holds one type string. toString
 * walks both levels through listToString, so the nested lists print as brackets of braces.
 * getUrlEncodedParam appends the lists through their own toString. The lists passed in are stored
 * by reference, and the constructor and setters take raw Lists, so element types are not checked.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：入参类
 */
@Keep
public class QueryDeviceAbilityEnableParam implements Serializable{

    //设备id
    public String deviceId;
    //频道
    public List<ChannelsBean> channels;
    //设备
    public List<DeviceBean> device;


    public QueryDeviceAbilityEnableParam(String deviceId, List channels, List device
    ) {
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
     * Both lists go through append(Object), so a null list prints "null" here while toString
     * prints it as "[]".
     */
    public String getUrlEncodedParam() {
        StringBuilder sB = new StringBuilder();
        sB.append("deviceId=");
        sB.append(deviceId);
        sB.append("\n");
        sB.append("channels=");
        sB.append(channels);
        sB.append("\n");
        sB.append("device=");
        sB.append(device);
        sB.append("\n");
        return sB.toString();
    }


    /**
     * Null or empty gives "[]". Otherwise each element's toString is followed by a comma, and the
     * trailing comma is deleted before the closing bracket. A null element throws
     * NullPointerException.
     */
    public String listToString(List list) {
        if(list ==null || list.size() == 0){
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for(Object obj:list){
            sb.append(obj.toString());
            sb.append(",");
        }
        // 去掉末尾的逗号
        sb.delete(sb.length()-1,sb.length());
        sb.append("]");
        return sb.toString();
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


    /**
     * For deviceId "d1", one channel with id 1 and types ["a","b"], and one device with type "x",
     * the output is "{deviceId:d1,channels:[{channelId:1,type:[a,b]}],device:[{type:x}]}". Each
     * inner brace comes from the element's own toString.
     */
    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("deviceId:");
        sB.append(deviceId);
        sB.append(",");
        sB.append("channels:");
        sB.append(listToString(channels));
        sB.append(",");
        sB.append("device:");
        sB.append(listToString(device));
        sB.append("}");
        return sB.toString();
    }


    public QueryDeviceAbilityEnableParam() {
    }


    /**
     * Unlike the string ids elsewhere, channelId is an int, so an entry built with the no-arg
     * constructor reports channel 0.
     */
    public static class ChannelsBean implements Serializable{

        //通道id
        public int channelId;
        //type
        public List<String> type;


        public ChannelsBean(int channelId, List type
        ) {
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
         * Has the same logic as the outer helper and is applied to the type strings: ["a"] gives
         * "[a]" and null gives "[]".
         */
        public String listToString(List list) {
            if(list ==null || list.size() == 0){
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for(Object obj:list){
                sb.append(obj.toString());
                sb.append(",");
            }
            // 去掉末尾的逗号
            sb.delete(sb.length()-1,sb.length());
            sb.append("]");
            return sb.toString();
        }


        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }


        public void setType(List type) {
            this.type = type;
        }


        @Override
        public String toString() {
            StringBuilder sB = new StringBuilder();
            sB.append("{");
            sB.append("channelId:");
            sB.append(channelId);
            sB.append(",");
            sB.append("type:");
            sB.append(listToString(type));
            sB.append("}");
            return sB.toString();
        }


        public ChannelsBean() {
        }
    }


    /**
     * Holds a single type string. Its toString prints "{type:x}", or "{type:null}" when the field
     * is unset.
     */
    public static class DeviceBean implements Serializable{

        //type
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
            StringBuilder sB = new StringBuilder();
            sB.append("{");
            sB.append("type:");
            sB.append(type);
            sB.append("}");
            return sB.toString();
        }


        public DeviceBean() {
        }
    }
}

/*
 * Carries a device id, a channel id and a list of type/enable string pairs in mutable,
 * serializable beans kept by @Keep. The outer bean stores the caller's list reference as given.
 * toString renders the pairs through listToString, while getUrlEncodedParam relies on the list's
 * own toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetChannelJsonFieldParam implements Serializable {

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public List<EnableStatusesBean> getEnableStatuses() {
        return enableStatuses;
    }

    /**
     * Raw List parameter: the elements are not checked to be EnableStatusesBean, and the stored
     * reference is the caller's, so later changes to that list show up here.
     */
    public void setEnableStatuses(List enableStatuses) {
        this.enableStatuses = enableStatuses;
    }

    public String deviceId;
    public String channelId;
    public List<EnableStatusesBean> enableStatuses;

    public SetChannelJsonFieldParam(String deviceId, String channelId, List enableStatuses) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.enableStatuses = enableStatuses;
    }

    /**
     * Each pair implements Serializable because serializing the outer bean also writes the
     * elements of its list.
     */
    public static class EnableStatusesBean implements Serializable {

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String type;
        public String enable;

        public EnableStatusesBean(String type, String enable) {
            this.type = type;
            this.enable = enable;
        }


        public EnableStatusesBean() {

        }
        /**
         * Renders e.g. {type:t,enable:1}, with values unquoted.
         */
        @Override
        public String toString() {
            return "{" +
                    "type:" + type + "," +
                    "enable:" + enable + "" +
                    "}";
        }

    }

    public SetChannelJsonFieldParam() {

    }
    /**
     * A null list gives enableStatuses=null; otherwise the text comes from the list class's
     * toString, not from listToString.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n" +
                "enableStatuses=" + enableStatuses + "\n";
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId + "," +
                "channelId:" + channelId + "," +
                "enableStatuses:" + listToString(enableStatuses) + "" +
                "}";
    }



    /**
     * Returns [] for a null or empty list; otherwise it appends each element's toString and a
     * comma, then drops the last comma, so one pair gives [{type:t,enable:1}]. A null element
     * throws NullPointerException.
     */
    public String listToString(List arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return "[]";
        }
        StringBuffer str = new StringBuffer();
        str.append("[");
        for (Object object : arrayList) {
            str.append(object.toString());
            str.append(",");
        }
        // drop the trailing separator
        str.delete(str.length() - 1, str.length());
        str.append("]");
        return str.toString();
    }

}

/*
 * Carries a device id and a list of per-channel entries as mutable, serializable beans kept by
 * @Keep. Each entry holds a channel id, a boolean enable, a type and a media string. The outer
 * bean stores the caller's list reference and renders it two ways: toString goes through
 * listToString, while getUrlEncodedParam uses the list's own toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetDeviceIntelligenceParam implements Serializable {

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    /**
     * Raw List parameter: the compiler does not check that the elements are ParamsBean.
     */
    public void setParams(List params) {
        this.params = params;
    }

    public String deviceId;
    public List<ParamsBean> params;

    public SetDeviceIntelligenceParam(String deviceId, List params) {
        this.deviceId = deviceId;
        this.params = params;
    }

    /**
     * Implements Serializable because serializing the outer bean also writes each element of its
     * list.
     */
    public static class ParamsBean implements Serializable {

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public String channelId;
        /**
         * Primitive boolean, so an unset entry reads false and prints as enable:false.
         */
        public boolean enable;
        public String type;
        public String media;

        public ParamsBean(String channelId, boolean enable, String type, String media) {
            this.channelId = channelId;
            this.enable = enable;
            this.type = type;
            this.media = media;
        }


        /**
         * Leaves channelId, type and media null and enable false.
         */
        public ParamsBean() {

        }
        /**
         * Renders an entry as e.g. {channelId:1,enable:true,type:t,media:m}, with values unquoted.
         */
        @Override
        public String toString() {
            return "{" +
                    "channelId:" + channelId + "," +
                    "enable:" + enable + "," +
                    "type:" + type + "," +
                    "media:" + media + "" +
                    "}";
        }

    }

    public SetDeviceIntelligenceParam() {

    }
    /**
     * A null list gives params=null; otherwise the text comes from the list class's toString, not
     * from listToString's comma format.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "params=" + params + "\n";
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId + "," +
                "params:" + listToString(params) + "" +
                "}";
    }



    /**
     * Returns [] for a null or empty list; otherwise it brackets each element's toString joined by
     * commas, so entries a and b give [a,b] once the trailing comma is deleted. A null element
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

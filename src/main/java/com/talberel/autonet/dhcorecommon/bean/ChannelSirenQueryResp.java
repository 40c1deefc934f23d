/*
 * Response to a channel siren query: a numeric code, a desc message and a DataBean with the
 * channel id, a client local time string, a whiteLight string and an int time. The outer and inner
 * classes expose public fields alongside getters and setters over the same state, and the outer
 * toString nests the inner one's text. The default constructors leave strings null and numbers
 * zero.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 查询警灯信息
 *
 */
@Keep
public class ChannelSirenQueryResp implements Serializable {
    public long code;
    public String desc;
    public DataBean data;

    public ChannelSirenQueryResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public long getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String toString() {
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    public ChannelSirenQueryResp() {
    }

    /**
     * The four-argument constructor takes channelId, clientLocalTime, whiteLight and time in that
     * order. The middle two are both String, so swapping them still compiles and stores the values
     * under the wrong names.
     */
    public static class DataBean implements Serializable {
        public String channelId;
        public String clientLocalTime;
        public String whiteLight;
        public int time;

        public DataBean(String channelId, String clientLocalTime, String whiteLight, int time) {
            this.channelId = channelId;
            this.clientLocalTime = clientLocalTime;
            this.whiteLight = whiteLight;
            this.time = time;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getClientLocalTime() {
            return clientLocalTime;
        }

        public int getTime() {
            return time;
        }

        public String getWhiteLight() {
            return whiteLight;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setClientLocalTime(String clientLocalTime) {
            this.clientLocalTime = clientLocalTime;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setWhiteLight(String whiteLight) {
            this.whiteLight = whiteLight;
        }

        /**
         * Prints the fields in constructor order, so an unset instance gives
         * {channelId:null,clientLocalTime:null,whiteLight:null,time:0}.
         */
        public String toString() {
            return "{channelId:" + this.channelId + ",clientLocalTime:" + this.clientLocalTime + ",whiteLight:" + this.whiteLight + ",time:" + this.time + "}";
        }

        public DataBean() {
        }
    }
}

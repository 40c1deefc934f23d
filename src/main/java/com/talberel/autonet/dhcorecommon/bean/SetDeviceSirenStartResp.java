package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetDeviceSirenStartResp implements Serializable {
    public DataBean data;
    public String msg;
    /**
     * Defaults to false when the no-argument constructor is used and no setter is called;
     * getSuccess is its accessor.
     */
    public boolean success;
    public String code;


    /**
     * The argument order code, success, msg, data is not the field declaration order, so
     * positional calls must follow this signature.
     */
    public SetDeviceSirenStartResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public boolean getSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Yields text such as
     * {code:c,success:true,msg:m,data:{clientLocalTime:t,time:30,channels:[{channelId:1,time:30}]}};
     * a null data prints as data:null.
     */
    public String toString() {
        return "{code:" + this.code + ",success:" + this.success + ",msg:" + this.msg + ",data:" + this.data + "}";
    }

    public SetDeviceSirenStartResp() {
    }


    public static class DataBean implements Serializable {
        public List<ChannelsBean> channels;
        public String clientLocalTime;
        public int time;


        /**
         * Takes clientLocalTime, time and a raw List of channel entries, and stores the list
         * reference as given.
         */
        public DataBean(String clientLocalTime, int time, List channels) {
            this.clientLocalTime = clientLocalTime;
            this.time = time;
            this.channels = channels;
        }

        public List<ChannelsBean> getChannels() {
            return this.channels;
        }

        public String getClientLocalTime() {
            return this.clientLocalTime;
        }

        public int getTime() {
            return this.time;
        }

        /**
         * Same routine as in the request beans: [] for null or empty, otherwise entries joined by
         * bare commas once the trailing comma is removed. A null entry throws
         * NullPointerException.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object obj : list) {
                sb.append(obj.toString());
                sb.append(",");
            }
            // drop the trailing comma
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setChannels(List channels) {
            this.channels = channels;
        }

        public void setClientLocalTime(String clientLocalTime) {
            this.clientLocalTime = clientLocalTime;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String toString() {
            return "{clientLocalTime:" + this.clientLocalTime + ",time:" + this.time + ",channels:" + listToString(this.channels) + "}";
        }

        public DataBean() {
        }


        /**
         * One channel in the response, pairing a channel id string with an int time that defaults
         * to 0.
         */
        public static class ChannelsBean implements Serializable {
            public String channelId;
            public int time;


            public ChannelsBean(String channelId, int time) {
                this.channelId = channelId;
                this.time = time;
            }

            public String getChannelId() {
                return this.channelId;
            }

            public int getTime() {
                return this.time;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public String toString() {
                return "{channelId:" + this.channelId + ",time:" + this.time + "}";
            }

            public ChannelsBean() {
            }
        }
    }
}

/*
 * Holds a result record with a code string, a success flag, an error message and a data payload,
 * and renders it through toString. The payload carries a client local-time string, a time string
 * and a list of per-channel entries, each with its own channel id and time. Printing runs inward:
 * the outer toString calls DataBean.toString, which calls listToString, which calls
 * ChannelsBean.toString for each entry.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetDeviceSirenStartResp implements Serializable {
    public String code;
    public DataBean data;
    public String errMsg;
    public boolean success;
    /**
     * Stores each argument as given, with no check that success agrees with code or errMsg.
     */
    public SetDeviceSirenStartResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Leaves the strings and data null and success false until the setters run.
     */
    public SetDeviceSirenStartResp() {
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @NonNull
    @Override
    public String toString() {
        // A null data prints as null; otherwise the nested form appears, for example
        // {code:0,data:{clientLocalTime:a,time:b,channels:[{channelId:1,time:c}]},errMsg:null,success:true}.
        return "{code:" + code + ",data:" + data + ",errMsg:" + errMsg + ",success:" + success + "}";
    }

    /**
     * This class is static nested, so it has no outer instance to call into and defines its own
     * listToString.
     */
    public static class DataBean implements Serializable {
        public String clientLocalTime;
        public String time;
        public List<ChannelsBean> channels;

        public DataBean(String clientLocalTime, String time, List<ChannelsBean> channels) {
            this.clientLocalTime = clientLocalTime;
            this.time = time;
            this.channels = channels;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public String getClientLocalTime() {
            return clientLocalTime;
        }

        public String getTime() {
            return time;
        }

        public DataBean() {
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public void setClientLocalTime(String clientLocalTime) {
            this.clientLocalTime = clientLocalTime;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @NonNull
        @Override
        public String toString() {
            return "{clientLocalTime:" + clientLocalTime + ",time:" + time + ",channels:" + listToString(channels) + "}";
        }

        /**
         * Returns [] for a null or empty list, and a null entry throws NullPointerException. Two
         * entries render as [{channelId:1,time:a},{channelId:2,time:b}] once the trailing comma is
         * cut.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                sb.append(o.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * One channel's entry. Its time is separate from the DataBean-level time, and nothing here
         * relates the two.
         */
        public static class ChannelsBean implements Serializable {
            public String channelId;
            public String time;

            public ChannelsBean(String channelId, String time) {
                this.channelId = channelId;
                this.time = time;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getTime() {
                return time;
            }

            public ChannelsBean() {
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setTime(String time) {
                this.time = time;
            }

            @NonNull
            @Override
            public String toString() {
                return "{channelId:" + channelId + ",time:" + time + "}";
            }
        }
    }
}

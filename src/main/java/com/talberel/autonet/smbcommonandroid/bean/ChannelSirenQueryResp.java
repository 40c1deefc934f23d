/*
 * Models a reply with a string code, a success flag, a message and a data object, which holds a
 * list of per-channel entries plus a client local time string. toString nests down the same path:
 * the reply prints data, DataBean prints its list through listToString, and each ChannelsBean
 * prints its own three fields. Every nested class implements Serializable, so a full reply can go
 * through Java serialization.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ChannelSirenQueryResp implements Serializable {
    public String code;
    /**
     * This is a primitive boolean, so an instance from the empty constructor reports false until
     * setSuccess is called.
     */
    public boolean success;
    public String msg;
    public DataBean data;

    public ChannelSirenQueryResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public ChannelSirenQueryResp() {}

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getSuccess() {
        return success;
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

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("{");
        sb.append("code:").append(code);
        sb.append(",success:").append(success);
        sb.append(",msg:").append(msg);
        sb.append(",data:").append(data);
        sb.append("}");
      return sb.toString();
    }

    /**
     * The class is static and Serializable, because a non-serializable value in data would make
     * Java serialization of the reply throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        public List<ChannelsBean> channels;
        public String clientLocalTime;

        /**
         * The raw List is stored without any element check; elements are treated as ChannelsBean
         * only when they are read through the typed field.
         */
        public DataBean(List channels, String clientLocalTime) {
            this.channels = channels;
            this.clientLocalTime = clientLocalTime;
        }

        public DataBean() {}

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public String getClientLocalTime() {
            return clientLocalTime;
        }

        public void setChannels(List channels) {
            this.channels = channels;
        }

        public void setClientLocalTime(String clientLocalTime) {
            this.clientLocalTime = clientLocalTime;
        }

        @Override
        public String toString() {
          StringBuilder sb = new StringBuilder();
          sb.append("{");
            sb.append("channels:").append(listToString(channels));
            sb.append(",clientLocalTime:").append(clientLocalTime);
            sb.append("}");
          return sb.toString();
        }
        /**
         * A null or empty list gives "[]". Otherwise each element's toString is followed by a
         * comma, so two entries x and y build "[x,y," before the last comma is dropped. A null
         * element throws NullPointerException at o.toString().
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                String temp = o.toString();
                sb.append(temp);
                sb.append(",");
            }
            // drop the trailing comma
            sb.delete(sb.length() - 1, sb.length());
            // The delete before this line runs only for a non-empty list, so a comma is always
            // there to remove, and the result is "[x,y]".
            sb.append("]");
            return sb.toString();
        }

        public static class ChannelsBean implements Serializable {
            public String channelId;
            /**
             * This is an int, so it defaults to 0 and prints as a number, while channelId and
             * whiteLight default to null.
             */
            public int time;
            public String whiteLight;

            public ChannelsBean(String channelId, int time, String whiteLight) {
                this.channelId = channelId;
                this.time = time;
                this.whiteLight = whiteLight;
            }

            public ChannelsBean() {}

            public String getChannelId() {
                return channelId;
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

            public void setTime(int time) {
                this.time = time;
            }

            public void setWhiteLight(String whiteLight) {
                this.whiteLight = whiteLight;
            }

            @Override
            public String toString() {
              // With channelId "c1", time 30 and whiteLight unset, this yields
              // "{channelId:c1,time:30,whiteLight:null}".
              StringBuilder sb = new StringBuilder();
              sb.append("{");
                sb.append("channelId:").append(channelId);
                sb.append(",time:").append(time);
                sb.append(",whiteLight:").append(whiteLight);
                sb.append("}");
              return sb.toString();
            }

        }

    }
}

/*
 * Holds a status code, a success flag, a message and a DataBean that wraps a list of
 * ChannelListBean entries, each giving one channel's name, id and permission as strings. The three
 * levels nest as static classes, and each implements Serializable so the whole tree serializes
 * together with the outer object.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetChnShareResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public GetChnShareResp() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when no list was set, so callers walking the channels check it before iterating;
         * entries keep exactly the order and duplicates they were stored with.
         */
        public List<ChannelListBean> channelList;

        public DataBean() {
        }

        public List<ChannelListBean> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<ChannelListBean> channelList) {
            this.channelList = channelList;
        }

        /**
         * Static nested, so an entry is created without any enclosing DataBean instance and
         * serializes on its own fields alone.
         */
        public static class ChannelListBean implements Serializable {
            public String channelName;
            public String channelId;
            /**
             * A free-form string; no set of allowed values is checked here.
             */
            public String permission;

            public ChannelListBean() {
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getPermission() {
                return permission;
            }

            public void setPermission(String permission) {
                this.permission = permission;
            }
        }
    }
}

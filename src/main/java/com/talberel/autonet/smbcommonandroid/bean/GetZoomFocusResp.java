/*
 * Response listing per-channel zoomFocus values: data holds a list of channel entries, each
 * pairing a channelId string with a zoomFocus string. Looking up one channel means walking the
 * list and comparing channelId as text.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetZoomFocusResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public GetZoomFocusResp() {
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
         * Null until set, and the getter returns this list itself rather than a copy.
         */
        public List<ChannelsBean> channels;

        public DataBean() {
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        /**
         * Static nested type, so an entry can be serialized or kept apart from its response.
         */
        public static class ChannelsBean implements Serializable {
            /**
             * A string, so "1" and "01" count as different channels in a text comparison.
             */
            public String channelId;
            /**
             * Text with no range check; numeric use needs parsing.
             */
            public String zoomFocus;

            public ChannelsBean() {
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getZoomFocus() {
                return zoomFocus;
            }

            public void setZoomFocus(String zoomFocus) {
                this.zoomFocus = zoomFocus;
            }
        }
    }
}

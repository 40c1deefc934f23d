/*
 * Carries the reply to ConfigZoomFocus: the status fields, desc, and a bean with time, device,
 * status, store, enableType and a list of per-channel entries. Each ChannelsBean pairs a channelId
 * with its zoomFocus value, both strings, so no numeric range is enforced here. The list can be
 * null when absent, and an empty list is kept as it is.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the ConfigZoomFocus call of IMobileApi.
 */
@Keep
public class ConfigZoomFocusResp implements Serializable {
    public String code;
    public String errMsg;
    public String msg;
    public boolean success;
    public String desc;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        /**
         * getChannels hands back this list itself, not a copy, so changes made through the
         * returned list change this bean; entries with the same channelId are not merged.
         */
        public List<ChannelsBean> channels;
        public String time;
        public String device;
        public boolean enableType;
        public String status;
        /**
         * Present here but absent from the ability reply's bean, which otherwise has the same
         * time, device, enableType and status fields.
         */
        public String store;

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        /**
         * One channel of the reply: its id and the zoom/focus value it now has.
         */
        @Keep
        public static class ChannelsBean implements Serializable {
            /**
             * These two fields have no accessors, unlike the rest of the bean, and are read
             * directly.
             */
            public String channelId;
            public String zoomFocus;
        }

        /**
         * The accessors resume after the nested class; where a member is declared inside the class
         * makes no difference to how it behaves.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public boolean getEnableType() {
            return enableType;
        }

        public void setEnableType(boolean enableType) {
            this.enableType = enableType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }
    }
}

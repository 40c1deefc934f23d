/*
 * Holds a list of per-channel outcomes; each entry carries an index, a result and an error code,
 * all kept as strings rather than as parsed numbers or flags. The outer object only wraps the
 * list, and no method here reads or checks the entries.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName SmbAutoAddDeviceChannelResp
 */
@Keep
public class SmbAutoAddDeviceChannelResp implements Serializable {
    public List<ChannelListBean> channelList;

    public SmbAutoAddDeviceChannelResp(List<ChannelListBean> channelList) {
        this.channelList = channelList;
    }

    public List<ChannelListBean> getChannelList() {
        return this.channelList;
    }

    public void setChannelList(List<ChannelListBean> channelList) {
        this.channelList = channelList;
    }

    public SmbAutoAddDeviceChannelResp() {}

    /**
     * @ClassName ChannelListBean
     */
    public static class ChannelListBean implements Serializable {
        public String index;

        public String initErrCode;

        public String result;

        public ChannelListBean(String index, String result, String initErrCode) {
            this.index = index;
            this.result = result;
            this.initErrCode = initErrCode;
        }

        public String getIndex() {
            return this.index;
        }

        public String getInitErrCode() {
            return this.initErrCode;
        }

        public String getResult() {
            return this.result;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setInitErrCode(String initErrCode) {
            this.initErrCode = initErrCode;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public ChannelListBean() {}
    }
}

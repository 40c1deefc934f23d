/*
 * Wraps a single list of SmbChannelBean records in a Serializable holder. The list is stored and
 * returned by reference, never copied.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SmbChannelList implements Serializable {
    public List<SmbChannelBean> channelList;

    public SmbChannelList(List<SmbChannelBean> channelList) {
        this.channelList = channelList;
    }

    public List<SmbChannelBean> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<SmbChannelBean> channelList) {
        this.channelList = channelList;
    }

    public SmbChannelList() {
    }
}

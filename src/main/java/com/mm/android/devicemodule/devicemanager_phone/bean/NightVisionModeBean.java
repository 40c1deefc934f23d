/*
 * Holds two parallel lists, channel numbers and night vision mode data, which callers keep
 * index-aligned; both start empty, and the setters store the given lists themselves.
 */
package com.mm.android.devicemodule.devicemanager_phone.bean;

import com.talberel.autonet.dhcorecommon.bean.GetNightVisionModeResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The night vision modes of a device's channels: beans[i] belongs to the channel number channels[i].
 */
public class NightVisionModeBean implements Serializable {
    /**
     * Nothing ties the two sizes together, so code walking both must check bounds on each.
     */
    private List<Integer> channels = new ArrayList<>();
    private List<GetNightVisionModeResp.DataBean> beans = new ArrayList<>();

    public List<Integer> getChannels() {
        return channels;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public List<GetNightVisionModeResp.DataBean> getBeans() {
        return beans;
    }

    public void setBeans(List<GetNightVisionModeResp.DataBean> beans) {
        this.beans = beans;
    }
}

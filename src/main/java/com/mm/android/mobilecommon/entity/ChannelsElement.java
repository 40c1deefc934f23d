package com.mm.android.mobilecommon.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The schedule of one channel: its number and its time slices.
 */
public class ChannelsElement implements Serializable {
    private int channelId;
    private List<TimeSlice> rules;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public List<TimeSlice> getRules() {
        return rules;
    }

    public void setRules(List<TimeSlice> rules) {
        this.rules = rules;
    }
}

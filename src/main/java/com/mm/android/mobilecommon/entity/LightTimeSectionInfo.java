package com.mm.android.mobilecommon.entity;

import java.util.List;
import java.io.Serializable;

/**
 * A light (or alarm) schedule: the time slices of each channel.
 */
public class LightTimeSectionInfo implements Serializable {
    private List<ChannelsElement> channels;

    public List<ChannelsElement> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelsElement> channels) {
        this.channels = channels;
    }
}

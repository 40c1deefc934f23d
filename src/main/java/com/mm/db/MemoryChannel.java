package com.mm.db;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The live view that is remembered: the window split, the ids of the channels shown and the
 * windows they were shown in. getMemoryMsg gives the channel ids as stored, comma separated.
 */
public class MemoryChannel implements Serializable {
    private int splite;
    private List<Integer> channelIds = new ArrayList<>();
    private List<Integer> windowIndexs = new ArrayList<>();

    public int getSplite() {
        return splite;
    }

    public void setSplite(int splite) {
        this.splite = splite;
    }

    public List<Integer> getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(List<Integer> channelIds) {
        this.channelIds = channelIds;
    }

    public List<Integer> getWindowIndexs() {
        return windowIndexs;
    }

    public void setWindowIndexs(List<Integer> windowIndexs) {
        this.windowIndexs = windowIndexs;
    }

    public String getMemoryMsg() {
        return channelIds == null ? "" : TextUtils.join(",", channelIds);
    }
}

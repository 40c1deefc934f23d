package com.mm.android.mobilecommon.entity;

/**
 * A channel of a favourite group as a row of the device list: a favourite row (isFavorite
 * TYPE_FAVORITE) at level 1, with the channel's id, name and online state.
 */
public class ChannelListElement extends ListElement {
    private final int channelId;
    private final String channelName;
    private final boolean channelOnline;

    public ChannelListElement(int channelId, String channelName, boolean channelOnline) {
        super(channelId, 0, channelName, false, false, 0, null, 1, false, channelOnline ? 1 : 0, TYPE_FAVORITE, 0);
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelOnline = channelOnline;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isChannelOnline() {
        return channelOnline;
    }
}

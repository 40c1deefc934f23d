package com.mm.android.mobilecommon.entity.device;

import java.io.Serializable;

/**
 * A lock of a door station: the channel it belongs to and its access-control channel (door number).
 */
public class VTOLock implements Serializable {
    private int channelId;
    private int accessControlChannel;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getAccessControlChannel() {
        return accessControlChannel;
    }

    public void setAccessControlChannel(int accessControlChannel) {
        this.accessControlChannel = accessControlChannel;
    }
}

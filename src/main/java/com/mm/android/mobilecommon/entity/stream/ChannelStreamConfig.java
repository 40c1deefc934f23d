package com.mm.android.mobilecommon.entity.stream;

import java.io.Serializable;

/**
 * The stream that one channel plays: the channel number and the stream index (enable), as text.
 */
public class ChannelStreamConfig implements Serializable {
    private String channelId;
    private String enable;

    public String getChannelId() {
        return channelId;
    }

    public String getEnable() {
        return enable;
    }
}

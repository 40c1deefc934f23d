package com.ralrevel.bean.play;

import androidx.annotation.Keep;

/**
 * What one play window shows: the device, the channel (its database id), the flag that marks the
 * chosen device and channel, and, for a dual-camera device, its second channel.
 */
@Keep
public class PlayInfoBean {
    public String deviceId;
    public int channelId;
    public String chooseDeviceFlag;
    public ChannelInfo secondChannel;
}

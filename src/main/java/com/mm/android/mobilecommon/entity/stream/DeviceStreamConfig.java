package com.mm.android.mobilecommon.entity.stream;

import java.util.List;
import java.io.Serializable;

/**
 * The streams a device plays: its own (enable, the stream index as text) and each channel's.
 */
public class DeviceStreamConfig implements Serializable {
    private String deviceId;
    private String enable;
    private List<ChannelStreamConfig> channels;

    public String getDeviceId() {
        return deviceId;
    }

    public String getEnable() {
        return enable;
    }

    public List<ChannelStreamConfig> getChannels() {
        return channels;
    }
}

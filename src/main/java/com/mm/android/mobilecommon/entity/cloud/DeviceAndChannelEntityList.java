package com.mm.android.mobilecommon.entity.cloud;

import java.util.List;
import java.io.Serializable;

/**
 * The devices and channels of one cloud list request.
 */
public class DeviceAndChannelEntityList implements Serializable {
    private List<DeviceEntity> deviceEntities;
    private List<ChannelEntity> channelEntities;

    public List<DeviceEntity> getDeviceEntities() {
        return deviceEntities;
    }

    public List<ChannelEntity> getChannelEntities() {
        return channelEntities;
    }
}

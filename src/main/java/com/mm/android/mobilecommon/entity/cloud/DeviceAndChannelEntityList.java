package com.mm.android.mobilecommon.entity.cloud;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

/**
 * The devices and channels of one cloud list request; both lists start empty and are filled in.
 */
public class DeviceAndChannelEntityList implements Serializable {
    private final List<DeviceEntity> deviceEntities = new ArrayList<>();
    private final List<ChannelEntity> channelEntities = new ArrayList<>();

    public List<DeviceEntity> getDeviceEntities() {
        return deviceEntities;
    }

    public List<ChannelEntity> getChannelEntities() {
        return channelEntities;
    }
}

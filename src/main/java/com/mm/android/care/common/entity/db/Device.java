package com.mm.android.care.common.entity.db;

import com.mm.android.care.common.entity.cloud.DeviceEntity;

/**
 * This app variant's name for a device (com.mm.android.mobilecommon.entity.db.Device, which holds
 * all its members); its cloud record is this variant's DeviceEntity.
 */
public class Device extends com.mm.android.mobilecommon.entity.db.Device {

    @Override
    public DeviceEntity getCloudDevice() {
        return (DeviceEntity) super.getCloudDevice();
    }
}

package com.mm.android.care.common.entity.cloud;

import com.j256.ormlite.table.DatabaseTable;
import com.mm.android.care.common.entity.db.Device;

/**
 * This app variant's name for the cloud device record (com.mm.android.mobilecommon.entity.cloud
 * .DeviceEntity, which holds all its members); toDevice gives this variant's Device.
 * The table is named here too: ORMLite reads a class's own @DatabaseTable only.
 */
@DatabaseTable(tableName = com.mm.android.mobilecommon.entity.cloud.DeviceEntity.TAB_NAME)
public class DeviceEntity extends com.mm.android.mobilecommon.entity.cloud.DeviceEntity {

    @Override
    protected Device newDevice() {
        return new Device();
    }

    @Override
    public Device toDevice() {
        return (Device) super.toDevice();
    }

    @Override
    public DeviceEntity deepCopy() {
        return (DeviceEntity) super.deepCopy();
    }
}

package com.mm.android.care.common.eventbus.event;

import com.mm.android.care.common.entity.cloud.DeviceEntity;

/**
 * Asks to open the area editor of an alarm box; posted by the authority screen.
 */
public class EditArcAreaEvent {
    public DeviceEntity mDeviceEntity;
}

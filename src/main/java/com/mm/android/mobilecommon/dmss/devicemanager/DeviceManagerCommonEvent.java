package com.mm.android.mobilecommon.dmss.devicemanager;

import android.os.Bundle;

/**
 * This module's name for com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent, which holds all its members.
 */
public class DeviceManagerCommonEvent extends com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent {

    public DeviceManagerCommonEvent(String eventId) {
        super(eventId);
    }

    public DeviceManagerCommonEvent(String eventId, Bundle bundle) {
        super(eventId, bundle);
    }
}

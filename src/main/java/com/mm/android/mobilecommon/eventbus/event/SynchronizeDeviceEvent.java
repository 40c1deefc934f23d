package com.mm.android.mobilecommon.eventbus.event;

/**
 * This module's name for com.mm.android.care.common.eventbus.event.SynchronizeDeviceEvent, which holds all its members.
 */
public class SynchronizeDeviceEvent extends com.mm.android.care.common.eventbus.event.SynchronizeDeviceEvent {

    public SynchronizeDeviceEvent(String code) {
        super(code);
    }
}

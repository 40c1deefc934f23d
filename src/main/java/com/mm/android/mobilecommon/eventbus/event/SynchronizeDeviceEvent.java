package com.mm.android.mobilecommon.eventbus.event;

/**
 * This module's device synchronize event: a BaseEvent of this module (which its subscribers take)
 * carrying only the code string.
 */
public class SynchronizeDeviceEvent extends BaseEvent {

    public SynchronizeDeviceEvent(String code) {
        super(code);
    }
}

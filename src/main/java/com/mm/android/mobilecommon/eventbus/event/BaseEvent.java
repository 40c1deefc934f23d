package com.mm.android.mobilecommon.eventbus.event;

/**
 * The event of this module's bus under its own name: code, id and extras are the common
 * BaseEvent's.
 */
public class BaseEvent extends com.mm.android.care.common.eventbus.event.BaseEvent {

    public BaseEvent(String code) {
        super(code);
    }

    public BaseEvent(int eventId) {
        super(eventId);
    }
}

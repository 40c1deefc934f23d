/*
 * Payload-free event whose action is always the fixed string "ThirdAccountBoundEvent"; notifyEvent
 * posts it to the EventDispatcher singleton.
 */
package com.mm.android.mobilecommon.eventbus.event.account;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import events.EventDispatcher;

public class ThirdAccountBoundEvent extends BaseEvent {
    public ThirdAccountBoundEvent() {
        super("ThirdAccountBoundEvent");
    }

    public void notifyEvent() {
        EventDispatcher.getInstance().post(this);
    }
}

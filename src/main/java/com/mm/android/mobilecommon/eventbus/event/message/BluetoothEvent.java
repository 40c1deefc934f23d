/*
 * Bluetooth-related event with a caller-chosen action and a Bundle fixed at construction, since
 * there is no setter. notifyEvent calls the dispatcher's postEvent method instead of the post
 * method used by the sibling events.
 */
package com.mm.android.mobilecommon.eventbus.event.message;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import events.EventDispatcher;

public class BluetoothEvent extends BaseEvent {
    private Bundle bundle;

    public BluetoothEvent(String action) {
        super(action);
    }

    public BluetoothEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void notifyEvent() {
        EventDispatcher.getInstance().postEvent(this);
    }
}

/*
 * Re-login notification with no predefined actions: the caller supplies the action string and an
 * optional, replaceable Bundle, and notifyEvent posts this instance to the EventDispatcher
 * singleton.
 */
package com.mm.android.mobilecommon.eventbus.event.account;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import events.EventDispatcher;

public class ReLoginEvent extends BaseEvent {

    private Bundle bundle;

    public ReLoginEvent(String action) {
        super(action);
    }

    public ReLoginEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void notifyEvent() {
        EventDispatcher.getInstance().post(this);
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}

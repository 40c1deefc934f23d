/*
 * Identity-switch event with no payload. The caller supplies the action, and
 * ACCOUNT_IDENTITY_WITCH_ACTION is the only constant defined for it; notifyEvent posts the event
 * to the EventDispatcher singleton.
 */
package com.mm.android.mobilecommon.eventbus.event.account;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import events.EventDispatcher;

public class UserIdentitySwitchEvent extends BaseEvent {
    public static final String ACCOUNT_IDENTITY_WITCH_ACTION = "account_identity_switch_action";
    public UserIdentitySwitchEvent(String action) {
        super(action);
    }

    public void notifyEvent() {
        EventDispatcher.getInstance().post(this);
    }
}

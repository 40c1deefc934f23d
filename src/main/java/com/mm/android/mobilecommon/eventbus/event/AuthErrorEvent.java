package com.mm.android.mobilecommon.eventbus.event;

/**
 * This module's name for com.mm.android.care.common.eventbus.event.AuthErrorEvent, which holds all its members.
 */
public class AuthErrorEvent extends com.mm.android.care.common.eventbus.event.AuthErrorEvent {

    public AuthErrorEvent(String code) {
        super(code);
    }
}

package com.mm.android.care.common.eventbus.event;

/**
 * A new push token from the messaging service, posted for the push client to store and register.
 */
public class PushTokenEvent {
    public String pushToken;

    public PushTokenEvent(String pushToken) {
        this.pushToken = pushToken;
    }
}

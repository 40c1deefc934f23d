/*
 * A BaseEvent marking an authentication failure, tagged only by its code string.
 */
package com.mm.android.care.common.eventbus.event;

public class AuthErrorEvent extends BaseEvent {
    public AuthErrorEvent(String code) {
        super(code);
    }
}

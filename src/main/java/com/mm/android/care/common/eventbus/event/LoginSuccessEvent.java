/*
 * A BaseEvent marking a successful login, identified only by its code string.
 */
package com.mm.android.care.common.eventbus.event;

public class LoginSuccessEvent extends BaseEvent {

    public LoginSuccessEvent(String code) {
        super(code);
    }
}

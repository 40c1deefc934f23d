/*
 * Sends a language-change code with an int value to subscribers of the default EventBus when
 * notifyEvent is called.
 */
package com.mm.android.mobilecommon.eventbus.event;

import org.greenrobot.eventbus.EventBus;

public class ChangeLanguageEvent extends BaseEvent {
    public static final String CODE_CHANGE_LANGUAGE = "CODE_CHANGE_LANGUAGE";
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public ChangeLanguageEvent(String code){
        super(code);
    }
    public ChangeLanguageEvent(String code, int value){
        super(code);
        this.value = value;
    }

    @Override
    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }
}

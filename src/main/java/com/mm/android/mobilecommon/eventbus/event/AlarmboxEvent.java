/*
 * Carries a string code and an optional Bundle of extras through the greenrobot EventBus.
 * notifyEvent posts this same instance to the default bus, and subscribers read the extras through
 * getBundle.
 */
package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

public class AlarmboxEvent extends BaseEvent {

    public static final String ALARMBOX_EMPTY_FRAGMENT_FLAG = "alarmbox_empty_fragment_fla";
    public static final String ALARMBOX_ADD_TYPE_SELECT_ACTION = "alarmbox_add_type_select_action";
    public static final String ALARMBOX_3PAGE_FLAG_KEY = "alarmbox_3page_flag_key";
    public static final String ALARMBOX_3PAGE_ACTION = "alarmbox_3page_action";
    public static final String ALARMBOX_CHANGE_DEVICE_ACTION = "alarmbox_change_device_action";

    /**
     * Null after the one-argument constructor until setBundle is called, so subscribers must check
     * it.
     */
    private Bundle bundle;


    public AlarmboxEvent(String code){
        super(code);
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public AlarmboxEvent(String code, Bundle bundle){
        super(code);
        this.bundle = bundle;
    }

    @Override
    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }
}

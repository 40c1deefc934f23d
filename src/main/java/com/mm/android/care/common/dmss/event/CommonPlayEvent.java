/*
 * Carries a play-related event message with an optional Bundle payload and posts itself on the
 * default greenrobot EventBus. The payload comes from the two-argument constructor or from
 * setBundle, and it must be set before notifyEvent for subscribers to see it.
 */
package com.mm.android.care.common.dmss.event;

import android.os.Bundle;

import com.mm.android.care.common.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class CommonPlayEvent extends BaseEvent {

    public static String CLOUD_PWD_MODIFY_ACTION = "cloud_pwd_modify_action";

    public static String MESSAGE_DATE_CHANGE_ACTION = "";


    Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }


    public CommonPlayEvent(String eventMsg) {
        super(eventMsg);
    }

    public CommonPlayEvent(String eventMsg, Bundle bundle) {
        super(eventMsg);
        this.bundle = bundle;
    }

    /**
     * Passes this event to EventBus.getDefault().j, the same call DMSSCommonEvent makes.
     */
    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }

}

/*
 * Same code-and-Bundle shape as the other code events, but notifyEvent only posts to the default
 * EventBus, so it reaches subscribers of this class and skips the PushHandlerKt step.
 */
package com.mm.android.mobilecommon.dmss.event;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class CommonSpinerEvent extends BaseEvent {

    /**
     * Null unless it is set through the two-argument constructor or setBundle.
     */
    private Bundle bundle;

    public CommonSpinerEvent(String code) {
        super(code);
    }

    public CommonSpinerEvent(String code, Bundle bundle) {
        super(code);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Unlike CommonPlayEvent and DMSSCommonEvent, this only calls EventBus.getDefault().j and never calls
     * PushHandlerKt.
     */
    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }

}

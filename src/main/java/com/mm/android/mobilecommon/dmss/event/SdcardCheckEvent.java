/*
 * A Bundle-only event posted on the default EventBus. It has no code, so subscribers recognise it
 * by its class alone.
 */
package com.mm.android.mobilecommon.dmss.event;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

public class SdcardCheckEvent {
    Bundle bundle;

    public SdcardCheckEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }

}

package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

/**
 * The user has signed in; the bundle may carry the server address chosen at sign-in
 * ("serviceAddressInfo").
 */
public class GoLoginSuccessEvent {
    private final Bundle mBundle;

    public GoLoginSuccessEvent() {
        this(new Bundle());
    }

    public GoLoginSuccessEvent(Bundle bundle) {
        mBundle = bundle == null ? new Bundle() : bundle;
    }

    public Bundle getmBundle() {
        return mBundle;
    }
}

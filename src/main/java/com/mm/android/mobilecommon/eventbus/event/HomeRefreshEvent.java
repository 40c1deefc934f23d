/*
 * Sends a home-refresh code as a sticky EventBus event.
 */
package com.mm.android.mobilecommon.eventbus.event;

import org.greenrobot.eventbus.EventBus;

public class HomeRefreshEvent extends BaseEvent {
    public static final String HOME_REFRESH_ACTION = "home_refresh_action";

    public HomeRefreshEvent(String code){
        super(code);
    }

    /**
     * Posts only when isInit is true, sticky so later subscribers also receive it; false sends
     * nothing.
     */
    public void notifyEvent(boolean isInit) {
        if (isInit){
            EventBus.getDefault().postSticky(this);
        }

    }
}

package com.mm.android.mobilecommon.eventbus.event;

/**
 * Posted once a forced app upgrade has been dealt with, so the home page goes on loading.
 */
public class AfterForceUpgradeEvent extends BaseEvent {
    public AfterForceUpgradeEvent(String code) {
        super(code);
    }
}

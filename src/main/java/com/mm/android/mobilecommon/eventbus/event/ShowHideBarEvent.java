/*
 * Carries a request to show or hide a bar as an action string plus an optional Bundle, and posts
 * itself to the shared EventDispatcher singleton when notifyEvent is called.
 */
package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

import events.EventDispatcher;

/**
 * 显示、隐藏 不同的bar事件
 *
 */
public class ShowHideBarEvent extends BaseEvent {

    public static final String DEVICE_MANAGER_CARD_SHOW_ACTION = "device_manager_card_show_action";
    public static final String DEVICE_MANAGER_CARD_HIDE_ACTION = "device_manager_card_hide_action";

    private Bundle bundle;

    public ShowHideBarEvent(String action) {
        super(action);
    }

    public ShowHideBarEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Hands this same instance to the dispatcher, not a copy, so the Bundle should be set before
     * this call.
     */
    public void notifyEvent() {
        EventDispatcher.getInstance().post(this);
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}

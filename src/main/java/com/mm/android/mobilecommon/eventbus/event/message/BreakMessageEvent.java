/*
 * Message-management event for the star mode screens. It carries one of the two action constants
 * and an optional Bundle that can be replaced; notifyEvent posts it to the EventDispatcher
 * singleton.
 */
package com.mm.android.mobilecommon.eventbus.event.message;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import events.EventDispatcher;

/**
 * 消息管理事件
 *
 */
public class BreakMessageEvent extends BaseEvent {
    //关闭收藏模式

    public static final String CLOSE_STAR_FRAGMENT_ACTION = "close_star_fragment_action";
    //选中条目事件
    public static final String STAR_SELECT_ACTION = "star_select_action";

    /**
     * Null with the single-argument constructor, so a receiver of either action should check it
     * before reading.
     */
    private Bundle bundle;

    public BreakMessageEvent(String action) {
        super(action);
    }

    public BreakMessageEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void notifyEvent() {
        EventDispatcher.getInstance().post(this);
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}

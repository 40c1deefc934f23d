/*
 * Notifies listeners of an application notice, carrying an action and an optional Bundle held in
 * mbundle. The Bundle can only be set at construction, and notifyEvent posts the event to the
 * EventDispatcher singleton.
 */
package com.mm.android.mobilecommon.eventbus.event.message;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import events.EventDispatcher;

/**
 * 监听消息事件
 *
 */
public class NoticeAppMessageEvent extends BaseEvent {
    public static final String NOTICE_APPLY = "notice_apply";

    private Bundle mbundle;

    public NoticeAppMessageEvent(String action) {
        super(action);
    }

    public NoticeAppMessageEvent(String action, Bundle bundle) {
        super(action);
        mbundle = bundle;
    }

    public Bundle getBundle() {
        return mbundle;
    }

    public void notifyEvent() {
        EventDispatcher.getInstance().post(this);
    }
}

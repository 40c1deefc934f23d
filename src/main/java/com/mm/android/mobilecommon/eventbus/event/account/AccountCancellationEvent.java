/*
 * Signals steps of the account cancellation flow using an action string chosen from the constants
 * below. It also carries an optional Bundle payload, which setBundle can replace. notifyEvent
 * posts the event to the shared EventDispatcher singleton.
 */
package com.mm.android.mobilecommon.eventbus.event.account;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import events.EventDispatcher;

/**
 * 账号注销事件
 */
public class AccountCancellationEvent extends BaseEvent {
    /**
     * 进入注销状态成功页面
     */
    public static final String ACCOUNT_CANCELLATION_GO_SUCCESS_FRAGMENT_ACTION = "account_cancellation_go_success_fragment_action";
    /**
     * 进入注销失败Fragment
     */
    public static final String ACCOUNT_CANCELLATION_GO_FAILED_FRAGMENT_ACTION = "account_cancellation_go_failed_fragment_action";

    /**
     * The close action has no note of its own. With the single-argument constructor the Bundle
     * stays null, so receivers must check getBundle before reading from it.
     */
    public static final String ACCOUNT_CANCELLATION_CLOSE_ACTION = "account_cancellation_close_action";

    private Bundle bundle;

    public AccountCancellationEvent(String action) {
        super(action);
    }

    public AccountCancellationEvent(String action, Bundle bundle) {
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

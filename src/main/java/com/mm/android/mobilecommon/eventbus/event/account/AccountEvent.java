/*
 * Account-related event made of one action string plus an optional Bundle, posted through the
 * EventDispatcher singleton by notifyEvent. Some constants have string values ending in "_key",
 * which sets them apart from the plain action names beside them.
 */
package com.mm.android.mobilecommon.eventbus.event.account;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import events.EventDispatcher;

/**
 * 账号相关事件
 *
 */
public class AccountEvent extends BaseEvent {
    public static final String ACCOUNT_3PAGE_ACTION = "account_3page_action";
    public static final String ACCOUNT_3PAGE_FLAG_KEY = "account_3page_flag_key";

    public static final String REGISTER_OR_FORGET_SUCCESS_ACTION = "register_or_forget_success_action";

    public static final String FORGET_PWD_SUCCESS_ACTION = "forget_pwd_success_action";

    //修改用户信息
    public static final String ACCOUNT_USER_CHANGE_STEP1_FLAG = "account_user_change_step1_flag_key";
    public static final String ACCOUNT_USER_CHANGE_STEP2_FLAG = "account_user_change_step2_flag_key";

    private Bundle bundle;

    public AccountEvent(String action) {
        super(action);
    }

    /**
     * Keeps the caller's Bundle reference, not a copy, so changes the sender makes to that Bundle
     * afterwards show through getBundle.
     */
    public AccountEvent(String action, Bundle bundle) {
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

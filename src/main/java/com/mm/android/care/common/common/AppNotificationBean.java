package com.mm.android.care.common.common;

/**
 * This module's name for com.mm.android.mobilecommon.common.AppNotificationBean, which holds all its members.
 */
public class AppNotificationBean extends com.mm.android.mobilecommon.common.AppNotificationBean {
}

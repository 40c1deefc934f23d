package com.mm.android.care.common.entity.user;

/**
 * This app variant's name for com.mm.android.mobilecommon.entity.user.UniUserInfo, which holds all
 * its members.
 */
public class UniUserInfo extends com.mm.android.mobilecommon.entity.user.UniUserInfo {
}

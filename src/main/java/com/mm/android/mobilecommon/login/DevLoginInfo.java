package com.mm.android.mobilecommon.login;

/**
 * This module's name for com.mm.android.care.common.login.DevLoginInfo, which holds all its members.
 */
public class DevLoginInfo extends com.mm.android.care.common.login.DevLoginInfo {
}

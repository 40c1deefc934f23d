package com.mm.android.mobilecommon.login;

/**
 * This module's name for com.mm.android.care.common.login.DeviceLoginInfo, which holds all its members.
 */
public class DeviceLoginInfo extends com.mm.android.care.common.login.DeviceLoginInfo {
}

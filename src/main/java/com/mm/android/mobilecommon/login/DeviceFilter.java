package com.mm.android.mobilecommon.login;

/**
 * This module's name for com.mm.android.care.common.login.DeviceFilter, which holds all its members.
 */
public class DeviceFilter extends com.mm.android.care.common.login.DeviceFilter {
}

package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.DeviceUtils, which holds all its members.
 */
public class DeviceUtils extends com.mm.android.mobilecommon.utils.DeviceUtils {
}

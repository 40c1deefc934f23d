package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.TimeUtils, which holds all its members.
 */
public class TimeUtils extends com.mm.android.care.common.utils.TimeUtils {
}

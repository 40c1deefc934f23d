package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.SPUtils, which holds all its members.
 */
public class SPUtils extends com.mm.android.mobilecommon.utils.SPUtils {
}

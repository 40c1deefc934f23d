package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.LibUtil, which holds all its members.
 */
public class LibUtil extends com.mm.android.care.common.utils.LibUtil {
}

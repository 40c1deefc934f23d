package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.DisplayUtil, which holds all its members.
 */
public class DisplayUtil extends com.mm.android.care.common.utils.DisplayUtil {
}

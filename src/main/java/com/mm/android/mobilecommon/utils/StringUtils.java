package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.StringUtils, which holds all its members.
 */
public class StringUtils extends com.mm.android.care.common.utils.StringUtils {
}

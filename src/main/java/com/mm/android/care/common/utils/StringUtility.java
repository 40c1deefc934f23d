package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.StringUtility, which holds all its members.
 */
public class StringUtility extends com.mm.android.mobilecommon.utils.StringUtility {
}

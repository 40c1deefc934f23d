package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.SharedPreferUtility, which holds all its members.
 */
public class SharedPreferUtility extends com.mm.android.care.common.utils.SharedPreferUtility {
}

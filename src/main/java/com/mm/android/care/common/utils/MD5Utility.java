package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.MD5Utility, which holds all its members.
 */
public class MD5Utility extends com.mm.android.mobilecommon.utils.MD5Utility {
}

package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.MD5Helper.
 */
public class MD5Helper extends com.mm.android.mobilecommon.utils.MD5Helper {
}

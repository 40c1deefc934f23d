package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.SDCardUtil, which holds all its members.
 */
public class SDCardUtil extends com.mm.android.mobilecommon.utils.SDCardUtil {
}

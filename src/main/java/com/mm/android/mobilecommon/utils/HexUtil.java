package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.HexUtil, which holds all its members.
 */
public class HexUtil extends com.mm.android.care.common.utils.HexUtil {
}

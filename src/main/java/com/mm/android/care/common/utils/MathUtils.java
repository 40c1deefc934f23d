package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.MathUtils, which holds all its members.
 */
public class MathUtils extends com.mm.android.mobilecommon.utils.MathUtils {
}

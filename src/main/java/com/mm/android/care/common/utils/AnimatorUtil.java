package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.AnimatorUtil, which holds all its members.
 */
public class AnimatorUtil extends com.mm.android.mobilecommon.utils.AnimatorUtil {
}

package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.OSHelper, which holds all its members.
 */
public class OSHelper extends com.mm.android.care.common.utils.OSHelper {
}

package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.StringHelper, which holds all its members.
 */
public class StringHelper extends com.mm.android.care.common.utils.StringHelper {
}

package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.ByteUtils, which holds all its members.
 */
public class ByteUtils extends com.mm.android.care.common.utils.ByteUtils {
}

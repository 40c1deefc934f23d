package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.BitmapHelper, which holds all its members.
 */
public class BitmapHelper extends com.mm.android.mobilecommon.utils.BitmapHelper {
}

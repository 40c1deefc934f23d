package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.Base64Utils, which holds all its members.
 */
public class Base64Utils extends com.mm.android.care.common.utils.Base64Utils {
}

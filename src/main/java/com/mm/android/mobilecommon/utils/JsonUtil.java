package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.JsonUtil, which holds all its members.
 */
public class JsonUtil extends com.mm.android.care.common.utils.JsonUtil {
}

package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.NetWorkHelper, which holds all its
 * members.
 */
public class NetWorkHelper extends com.mm.android.mobilecommon.utils.NetWorkHelper {
}

package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.NetWorkUtility, which holds all its members.
 */
public class NetWorkUtility extends com.mm.android.care.common.utils.NetWorkUtility {
}

package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.P2PLoginHelper, which holds all its members.
 */
public class P2PLoginHelper extends com.mm.android.care.common.utils.P2PLoginHelper {
}

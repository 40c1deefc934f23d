package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.SendBroadcastActionUtil, which holds all its members.
 */
public class SendBroadcastActionUtil extends com.mm.android.mobilecommon.utils.SendBroadcastActionUtil {
}

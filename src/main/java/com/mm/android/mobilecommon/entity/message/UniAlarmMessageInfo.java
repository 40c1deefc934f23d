package com.mm.android.mobilecommon.entity.message;

/**
 * This module's name for com.mm.android.care.common.entity.UniAlarmMessageInfo, which holds all
 * its members.
 */
public class UniAlarmMessageInfo extends com.mm.android.care.common.entity.UniAlarmMessageInfo {
}

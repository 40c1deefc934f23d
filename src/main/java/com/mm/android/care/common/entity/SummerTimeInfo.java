package com.mm.android.care.common.entity;

/**
 * This module's name for com.mm.android.mobilecommon.entity.SummerTimeInfo, which holds all its members.
 */
public class SummerTimeInfo extends com.mm.android.mobilecommon.entity.SummerTimeInfo {
}

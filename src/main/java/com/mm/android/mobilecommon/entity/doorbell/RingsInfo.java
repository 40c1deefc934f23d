package com.mm.android.mobilecommon.entity.doorbell;

/**
 * This module's name for com.mm.android.care.common.entity.doorbell.RingsInfo, which holds all its
 * members.
 */
public class RingsInfo extends com.mm.android.care.common.entity.doorbell.RingsInfo {
}

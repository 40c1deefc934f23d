package com.mm.android.care.common.entity;

/**
 * This module's name for com.mm.android.mobilecommon.entity.RecordInfo, which holds all its members.
 */
public class RecordInfo extends com.mm.android.mobilecommon.entity.RecordInfo {
}

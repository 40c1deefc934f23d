package com.mm.android.mobilecommon.entity;

/**
 * This module's name for com.mm.android.care.common.entity.DataInfo, which holds all its members.
 */
public class DataInfo extends com.mm.android.care.common.entity.DataInfo {
}

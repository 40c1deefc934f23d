package com.mm.android.mobilecommon.entity.arc;

/**
 * This module's name for com.mm.android.care.common.entity.CMSInfo, which holds all its members.
 */
public class CMSInfo extends com.mm.android.care.common.entity.CMSInfo {
}

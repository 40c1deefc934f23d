package com.mm.android.care.common.entity.doorbell;

/**
 * This module's name for com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo, which holds all
 * its members.
 */
public class AboutDSInfo extends com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo {
}

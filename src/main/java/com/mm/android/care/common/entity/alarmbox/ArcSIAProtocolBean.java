package com.mm.android.care.common.entity.alarmbox;

/**
 * This module's name for com.mm.android.mobilecommon.entity.alarmbox.ArcSIAProtocolBean, which
 * holds all its members.
 */
public class ArcSIAProtocolBean extends com.mm.android.mobilecommon.entity.alarmbox.ArcSIAProtocolBean {
}

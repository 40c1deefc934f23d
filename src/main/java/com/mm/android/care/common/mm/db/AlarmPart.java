package com.mm.android.care.common.mm.db;

/**
 * This app variant's name for an alarm box part (com.mm.android.mobilecommon.mm.db.AlarmPart,
 * which holds all its members).
 */
public class AlarmPart extends com.mm.android.mobilecommon.mm.db.AlarmPart {
}

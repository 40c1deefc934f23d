package com.mm.android.care.common.mm.db;

/**
 * This app variant's name for an alarm output channel (com.mm.android.mobilecommon.mm.db
 * .AlarmChannel, which holds all its members).
 */
public class AlarmChannel extends com.mm.android.mobilecommon.mm.db.AlarmChannel {
}

package com.mm.android.mobilecommon.entity.deviceadd;

/**
 * This module's name for com.mm.android.care.common.entity.deviceadd.Channel, which holds all its
 * members.
 */
public class Channel extends com.mm.android.care.common.entity.deviceadd.Channel {
}

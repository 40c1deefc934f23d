package com.mm.android.mobilecommon.entity.deviceadd;

/**
 * This module's name for com.mm.android.care.common.entity.deviceadd.DeviceBindResult, which holds all its members.
 */
public class DeviceBindResult extends com.mm.android.care.common.entity.deviceadd.DeviceBindResult {
}

package com.mm.android.mobilecommon.cloud.commonmodule;

/**
 * This module's name for com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginModeCache, which holds all its members.
 */
public class DeviceLoginModeCache extends com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginModeCache {
}

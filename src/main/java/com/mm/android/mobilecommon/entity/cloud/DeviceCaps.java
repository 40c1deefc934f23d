package com.mm.android.mobilecommon.entity.cloud;

/**
 * This module's name for com.mm.android.care.common.entity.cloud.DeviceCaps, which holds all its members.
 */
public class DeviceCaps extends com.mm.android.care.common.entity.cloud.DeviceCaps {
}

package com.mm.android.mobilecommon.entity.cloud;

/**
 * This module's name for com.mm.android.care.common.entity.cloud.DeviceEntity, which holds all its members.
 */
public class DeviceEntity extends com.mm.android.care.common.entity.cloud.DeviceEntity {
}

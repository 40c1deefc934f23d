package com.mm.android.care.common.entity.deviceadd;

/**
 * This module's name for com.talberel.care.entitydefine.DeviceAddInfo, which holds all its members.
 */
public class DeviceAddInfo extends com.talberel.care.entitydefine.DeviceAddInfo {
}

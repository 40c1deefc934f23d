package com.mm.android.mobilecommon.entity.cloud;

/**
 * This module's name for com.mm.android.care.common.entity.cloud.AlarmPartEntity, which holds all its members.
 */
public class AlarmPartEntity extends com.mm.android.care.common.entity.cloud.AlarmPartEntity {
}

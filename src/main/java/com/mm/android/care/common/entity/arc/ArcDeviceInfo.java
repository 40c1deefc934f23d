package com.mm.android.care.common.entity.arc;

/**
 * This module's name for com.talberel.care.entitydefine.arc.ArcDeviceInfo, which holds all its members.
 */
public class ArcDeviceInfo extends com.talberel.care.entitydefine.arc.ArcDeviceInfo {
}

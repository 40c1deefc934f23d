package com.mm.android.care.common.entity;

/**
 * This module's name for com.mm.android.mobilecommon.entity.UniDeviceInfo, which holds all its members.
 */
public class UniDeviceInfo extends com.mm.android.mobilecommon.entity.UniDeviceInfo {

    public UniDeviceInfo() {
        super();
    }
}

package com.mm.android.mobilecommon.entity.arc;

/**
 * This module's name for com.mm.android.care.common.entity.arc.ArcDeviceReq, which holds all its
 * members.
 */
public class ArcDeviceReq extends com.mm.android.care.common.entity.arc.ArcDeviceReq {

    public ArcDeviceReq() {
    }

    public ArcDeviceReq(String deviceId, String devUser, String devPassword) {
        super(deviceId, devUser, devPassword);
    }
}

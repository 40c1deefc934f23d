package com.mm.android.mobilecommon.entity.arc;

/**
 * A bean that the router services (ISaasService, IUser) hand over; the fields are those of com.talberel.care.entitydefine.arc.ArcDeviceInfo.
 */
public class ArcDeviceInfo extends com.talberel.care.entitydefine.arc.ArcDeviceInfo {
}

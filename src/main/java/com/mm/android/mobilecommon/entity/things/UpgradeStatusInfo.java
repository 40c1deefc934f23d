package com.mm.android.mobilecommon.entity.things;

/**
 * A bean that the router services (ISaasService, IUser) hand over; the fields are those of com.talberel.care.entitydefine.arc.UpgradeStatusInfo.
 */
public class UpgradeStatusInfo extends com.talberel.care.entitydefine.arc.UpgradeStatusInfo {
}

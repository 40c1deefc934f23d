package com.mm.android.mobilecommon.entity.things;

/**
 * A bean that the router services (ISaasService, IUser) hand over; the fields are those of com.talberel.care.entitydefine.UpgradeInfo.
 */
public class UpgradeInfo extends com.talberel.care.entitydefine.UpgradeInfo {
}

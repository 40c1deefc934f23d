package com.mm.android.mobilecommon.entity.share;

/**
 * A bean that the router services (ISaasService, IUser) hand over; the fields are those of com.talberel.care.entitydefine.arc.ShareInfo.
 */
public class ShareInfo extends com.talberel.care.entitydefine.arc.ShareInfo {
}

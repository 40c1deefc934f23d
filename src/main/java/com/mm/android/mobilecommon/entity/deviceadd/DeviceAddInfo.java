package com.mm.android.mobilecommon.entity.deviceadd;

/**
 * A bean that the router services (ISaasService, IUser) hand over; the fields are those of com.talberel.care.entitydefine.DeviceAddInfo.
 */
public class DeviceAddInfo extends com.talberel.care.entitydefine.DeviceAddInfo {
    /** The answer of a bind check; its name() is the bindStatus text. */
    public enum BindStatus {
        bindByMe, bindByOther, bindByAdmin, noPermission, errorToLimit, error60TimesInHour, error20TimesInMinute
    }
}

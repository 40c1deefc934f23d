package com.mm.android.mobilecommon.entity.deviceadd;

import java.util.List;

/**
 * This module's name for com.mm.android.care.common.entity.deviceadd.DeviceAddInfo, which holds
 * all its members; its channels are this module's Channel.
 */
public class DeviceAddInfo extends com.mm.android.care.common.entity.deviceadd.DeviceAddInfo {
    public List<Channel> channels;

    /** The answer of a bind check; its name() is the bindStatus text. */
    public enum BindStatus {
        bindByMe, bindByOther, bindByAdmin, noPermission, errorToLimit, error60TimesInHour, error20TimesInMinute
    }
}

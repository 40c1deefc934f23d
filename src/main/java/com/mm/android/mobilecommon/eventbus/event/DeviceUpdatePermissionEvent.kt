/*
 * Serializable event carrying a list of permission beans; the code and the list both default to
 * null.
 */
package com.mm.android.mobilecommon.eventbus.event

import com.mm.android.mobilecommon.common.AppNotificationBean

import java.io.Serializable

class DeviceUpdatePermissionEvent(
    codeEvent: String? = null,
    var permissionObj: List<AppNotificationBean.PermissionBean>? = null
) : BaseEvent(codeEvent), Serializable

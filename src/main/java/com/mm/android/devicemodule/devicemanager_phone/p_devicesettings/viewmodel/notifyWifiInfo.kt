/*
 * Availability is true only for a non-null info whose isLinkEnable is set, and the info is
 * forwarded either way.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo

internal fun notifyWifiInfo(
    info: CurWifiInfo?,
    callback: ((Boolean, CurWifiInfo?) -> Unit)?
) {
    val isAvailable = info != null && info.isLinkEnable
    callback?.invoke(isAvailable, info)
}

/*
 * Reports the failure case as false with no info; nothing happens for a null callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo

internal fun notifyWifiUnavailable(callback: ((Boolean, CurWifiInfo?) -> Unit)?) {
    callback?.invoke(false, null)
}

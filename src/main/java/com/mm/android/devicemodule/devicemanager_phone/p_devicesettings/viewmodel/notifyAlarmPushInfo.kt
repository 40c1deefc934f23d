/*
 * Passes the fetched configuration to the callback unchanged; a null callback makes this a no-op.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig

internal fun notifyAlarmPushInfo(
    callback: ((DeviceEventReportConfig) -> Unit)?,
    config: DeviceEventReportConfig
) {
    callback?.invoke(config)
}

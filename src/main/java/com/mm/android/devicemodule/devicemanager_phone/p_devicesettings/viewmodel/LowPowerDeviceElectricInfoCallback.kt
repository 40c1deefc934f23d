/*
 * Forwards a low-power device's electric-info data to the optional callback, always flagged true;
 * a null callback does nothing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceElectricInfoResp

internal suspend fun lowPowerDeviceElectricInfoCallback(
    callback: ((GetLowPowerDeviceElectricInfoResp.DataBean?, Boolean) -> Unit)?,
    resp: GetLowPowerDeviceElectricInfoResp
) {
    callback?.invoke(resp.data, true)
}

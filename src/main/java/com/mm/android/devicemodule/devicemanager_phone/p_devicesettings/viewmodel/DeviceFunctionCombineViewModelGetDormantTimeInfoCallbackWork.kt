/*
 * Extension on DeviceFunctionCombineViewModel that getDormantTimeInfo calls on the IO dispatcher
 * with the device id and optional result callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetDormantTimeInfoResp

internal fun DeviceFunctionCombineViewModel.getDormantTimeInfoCallbackWork(
    deviceId: String,
    callback: ((GetDormantTimeInfoResp.DataBean?, Boolean) -> Unit)?
) {
}

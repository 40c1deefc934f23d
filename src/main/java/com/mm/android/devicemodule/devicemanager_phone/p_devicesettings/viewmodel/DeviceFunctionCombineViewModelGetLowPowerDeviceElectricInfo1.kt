/*
 * Hands an already-fetched low-power electric-info response back to the caller, invoking the
 * optional callback with its data and success true on the main thread.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceElectricInfoResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun DeviceFunctionCombineViewModel.getLowPowerDeviceElectricInfoWork(
    scope: CoroutineScope,
    resp: GetLowPowerDeviceElectricInfoResp,
    callback: ((GetLowPowerDeviceElectricInfoResp.DataBean?, Boolean) -> Unit)?
) {
    // Success is always true here, even when resp.data is null.
    scope.launch(Dispatchers.Main) {
        callback?.invoke(resp.data, true)
    }
}

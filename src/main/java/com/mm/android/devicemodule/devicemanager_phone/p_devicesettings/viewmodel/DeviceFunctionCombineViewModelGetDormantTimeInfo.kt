/*
 * Starts a dormant-time lookup for a device from the view model without blocking the caller,
 * running the work on the IO dispatcher inside viewModelScope so it is cancelled with the view
 * model.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import androidx.lifecycle.viewModelScope
import com.talberel.autonet.dhcorecommon.bean.GetDormantTimeInfoResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun DeviceFunctionCombineViewModel.getDormantTimeInfo(
    deviceId: String,
    callback: ((GetDormantTimeInfoResp.DataBean?, Boolean) -> Unit)?
) {
    // The launch returns immediately, so the caller learns the result only through the callback.
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // The callback is handed on unchanged; this function itself never invokes it.
            getDormantTimeInfoCallbackWork(deviceId, callback)
        }
    }
}

package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import androidx.lifecycle.viewModelScope
import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceElectricInfoResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun DeviceFunctionCombineViewModel.getLowPowerDeviceElectricInfo(
    deviceId: String,
    callback: ((GetLowPowerDeviceElectricInfoResp.DataBean?, Boolean) -> Unit)?
) {
    // Launched in viewModelScope, so clearing the ViewModel cancels the request and the callback
    // may then never run.
    viewModelScope.launch(Dispatchers.IO) {
        // The request runs in this scope, so the result callbacks launched from it finish before it returns
        withContext(Dispatchers.IO) {
            fetchElectricInfo(this, deviceId, callback)
        }
    }
}

/*
 * Restarts a device through ProviderManager.getSassProvider() in one blocking call, hands the
 * boolean result to the callback on the main thread and shows business errors as a toast string.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.app.Activity
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun DeviceFunctionCombineViewModel.restartDeviceTask(viewModelScope: CoroutineScope, device: Device, activity: Activity, callback: (Boolean) -> Unit) {
    try {
        val restart = ProviderManager.getSassProvider().restartDevice(device.cloudDevice.sn, 15000);
        // The callback is launched on Dispatchers.Main because this function runs on IO under
        // restartLoadingTask.
        viewModelScope.launch(Dispatchers.Main) {
            callback(restart)
        }
    } catch (businessException: BusinessException) {
        val businessTip = UniBusinessErrorTip.getErrorTip(businessException, activity)
        toastTipStr.postValue(businessTip)
    }
    // Reached after success or a BusinessException, so the loading state is cleared on both paths.
    showLoading.postValue(false)
}

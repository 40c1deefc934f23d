/*
 * Wraps loadNightVisionModes in the view model's loading flag and runs the load on the IO
 * dispatcher.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.devicemodule.devicemanager_phone.bean.NightVisionModeBean
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.exception.BusinessException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceFunctionCombineViewModel.requestNightVisionMode(channelNum: Int, device: DeviceEntity, callback: ((NightVisionModeBean)->Unit)?) {

    showLoading.postValue(true)

    // A BusinessException is swallowed so the flag is still cleared, but any other exception skips
    // the postValue(false) below.
    try {
        withContext(Dispatchers.IO) {
            loadNightVisionModes(channelNum, device, callback)
        }
    }catch (e: BusinessException) { }

    showLoading.postValue(false)
}

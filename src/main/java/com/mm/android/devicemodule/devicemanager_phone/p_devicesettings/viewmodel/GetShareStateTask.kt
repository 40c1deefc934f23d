/*
 * Runs the share query for the device's cloud serial number on the IO dispatcher, then launches a
 * Main-dispatcher child that passes the result to reportShareState, or to reportShareFailure if a
 * BusinessException is thrown; other exceptions propagate to the caller.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 查询设备的分享状态，在IO线程请求，结果回到主线程回调。
 */
suspend fun DeviceFunctionCombineViewModel.getShareStateTask(
    device: Device,
    callback: ((Boolean, String) -> Unit)? = null
) =
    withContext(Dispatchers.IO) {
        try {
            val deviceShareGet = ProviderManager.getSassProvider().deviceShareGet(
                device.cloudDevice.sn,
                "", 15000
            )
            // withContext does not return until this child coroutine finishes, so the callback has
            // run by the time the suspend call completes.
            launch(Dispatchers.Main) {
                reportShareState(deviceShareGet, callback)
            }
        } catch (e: BusinessException) {
            launch(Dispatchers.Main) {
                reportShareFailure(callback)
            }
        }
    }

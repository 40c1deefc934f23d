/*
 * Fetches a device's share record by serial number through the Sass provider, with 15 * 1000 =
 * 15000 as the timeout argument, then launches the result or failure handler on the Main
 * dispatcher.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.requestShareState(
    device: Device,
    callback: ((Boolean, String) -> Unit)?,
    model: DeviceFunctionCombineViewModel
) {
    try {
        val deviceShare = ProviderManager.getSassProvider()
            .deviceShareGet(device.cloudDevice.sn, "", 15 * 1000)

        launch(Dispatchers.Main) {
            handleShareInfo(deviceShare, callback, model)
        }
    } catch (e: BusinessException) {
        launch(Dispatchers.Main) {
            handleShareError(callback)
        }
    }
}

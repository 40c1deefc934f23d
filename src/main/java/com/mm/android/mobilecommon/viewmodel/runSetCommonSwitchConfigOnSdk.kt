/*
 * Sends the common switch config to the SDK provider, then delivers the result or a
 * BusinessException tip on the Main dispatcher.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.runSetCommonSwitchConfigOnSdk(
    device: Device,
    onOff: Int,
    callback: ((Boolean, Boolean) -> Unit)?,
    isOpen: Boolean,
    model: MessagePushViewModel
) {
    try {
        // onOff is passed through unchanged.
        val result =
            ProviderManager.getSassProvider().setCommonSwitchConfig(
                device.cloudDevice.sn,
                device.cloudDevice.userName,
                device.cloudDevice.passWord,
                onOff,
                15000
            )
        // Launched in the receiver scope, so the enclosing withContext waits for it.
        launch(Dispatchers.Main) {
            notifySwitchConfigResult(callback, result, isOpen)
        }
    } catch (businessException: BusinessException) {
        // Only BusinessException is caught here; any other exception propagates to the caller.
        launch(Dispatchers.Main) {
            reportSwitchConfigError(model, businessException, callback)
        }
    }
}

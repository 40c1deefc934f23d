/*
 * Runs the share-relationship removal on Dispatchers.IO by creating a DeleteShareDeviceWorker from
 * the device code, functions, user id and view model and invoking it.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description  解除分享关系
 */
internal class DeleteShareDevice(
    private val deviceCode: String,
    private val functions: String,
    private val openUserId: String,
    private val viewModel: ShareDeviceViewModel) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        DeleteShareDeviceWorker(deviceCode,functions,openUserId,viewModel)()
    }
}

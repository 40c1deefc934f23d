/*
 * Runs setShareDeviceWork with the account, area code, device code and functions on the IO
 * dispatcher, suspending the caller until it finishes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareDeviceViewModel.setShareDevice(
    account: String,
    areaCode: String,
    deviceCode: String,
    functions: String
) {
    withContext(Dispatchers.IO) {
        setShareDeviceWork(
            account,
            areaCode,
            deviceCode,
            functions,
        )
    }
}

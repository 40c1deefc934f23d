/*
 * Suspends the caller while setShareDeviceBlock runs on the IO dispatcher; nothing is returned, so
 * any outcome must reach the caller through model.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setShareDeviceWork(account: String, areaCode: String, deviceCode: String, functions: String, model: ShareDeviceViewModel) {
    withContext(Dispatchers.IO) {
        setShareDeviceBlock(account, areaCode, deviceCode, functions, model)
    }
}

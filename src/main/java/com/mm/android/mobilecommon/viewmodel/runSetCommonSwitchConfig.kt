/*
 * Moves the switch-config request onto the IO dispatcher and suspends until it and the Main-thread
 * callback it launches finish.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runSetCommonSwitchConfig(
    device: Device,
    onOff: Int,
    callback: ((Boolean, Boolean) -> Unit)?,
    isOpen: Boolean,
    model: MessagePushViewModel
) {
    withContext(Dispatchers.IO) {
        runSetCommonSwitchConfigOnSdk(device, onOff, callback, isOpen, model)
    }
}

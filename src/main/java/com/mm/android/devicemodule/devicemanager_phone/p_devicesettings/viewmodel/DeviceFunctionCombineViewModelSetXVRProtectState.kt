package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the XVR protect-state update off the main thread.
private suspend fun DeviceFunctionCombineViewModel.setXVRProtectState(device: Device, state: Boolean, callback: (Int) -> Unit) {
    // The caller suspends until the block returns; callbacks made inside it run on an IO thread.
    withContext(Dispatchers.IO) {
        setXVRProtectStateBlock(device, state, callback)
    }
}

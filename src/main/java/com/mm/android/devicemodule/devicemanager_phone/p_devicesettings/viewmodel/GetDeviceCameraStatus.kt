/*
 * Shows the item's loading indicator on Main, then queries camera status on IO via
 * loadCameraStatus.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.widget.CommonItemView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun getDeviceCameraStatus(viewModelScope: CoroutineScope, view: CommonItemView?, device: Device, channelNum: Int?, deviceId: String, type: String, callback: ((Boolean) ->Unit)?) = with(viewModelScope) {
    // Launched without waiting, so the IO query below may begin first.
    launch(Dispatchers.Main) { showLoadingState(view) }
    withContext(Dispatchers.IO) {
        // Passing the withContext scope makes loadCameraStatus's Main launches its children, so
        // this call returns only after they run.
        loadCameraStatus(this, device, channelNum, deviceId, type, callback, view)
    }
}

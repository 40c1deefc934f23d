/*
 * Queries camera status through the provider on the caller's thread, then posts to Main: the
 * status to the callback on success, or the error view on any exception.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun loadCameraStatus(viewModelScope: CoroutineScope, device: Device, channelNum: Int?, deviceId: String, type: String, callback: ((Boolean) ->Unit)?, view: CommonItemView?) {
    val status: Boolean
    // Any Exception from the query means the callback is never invoked.
    try {
        // Only NVR devices are queried per channel; a channel of -1 means none
        status = ProviderManager.getSassProvider().getDeviceCameraStatus(deviceId, if (device.cloudDevice?.isNVRDevice() == true) if (channelNum == -1) null else channelNum?.toString() else null, type, 30000)
        viewModelScope.launch(Dispatchers.Main) {
            notifyCameraStatus(callback, status)
        }
    } catch (e: Exception) {
        viewModelScope.launch(Dispatchers.Main) {
            showErrorState(view)
        }
    }
    // Runs after both branches, so loading is hidden even on failure.
    viewModelScope.launch(Dispatchers.Main) { hideLoadingState(view) }
}

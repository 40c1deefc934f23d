/*
 * Fetches a device channel's camera status through the Sass provider on the IO dispatcher. It
 * shows the item view's loading state around the request, then hands the boolean result to the
 * callback, or shows the error view on failure, on the main thread. run extends CoroutineScope, so
 * the first loading launch belongs to the caller's scope.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceCameraStatusTask(
    private val view: CommonItemView?,
    private val device: Device,
    private val channelNum: Int?,
    private val deviceId: String,
    private val type: String,
    private val callback: ((Boolean) -> Unit)?
) {

    suspend fun CoroutineScope.run() {
        launch(Dispatchers.Main) {
            view?.showLoading(true)
        }
        withContext(Dispatchers.IO) {
            try {
                // 如果是NVR，则channel=-1时，channel传null
                val channel = if (device.cloudDevice?.isNVRDevice == true && channelNum != -1) {
                    channelNum?.toString()
                } else null
                val result = ProviderManager.getSassProvider().getDeviceCameraStatus(
                    deviceId, channel, type,
                    30000
                )
                // Launches inside withContext are its children, so run does not return until these
                // main-thread blocks finish.
                launch(Dispatchers.Main) {
                    callback?.invoke(result)
                }
            } catch (e: Exception) {
                // On failure the callback is never invoked.
                launch(Dispatchers.Main) { view?.showErrorView(true) }
            }
            // Reached after both paths, so loading is cleared either way.
            launch(Dispatchers.Main) {
                view?.showLoading(false)
            }
        }
    }
}

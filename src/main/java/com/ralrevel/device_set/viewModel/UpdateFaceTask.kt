/*
 * Runs a face update and reports the outcome on the main dispatcher: true goes to the callback on
 * success, otherwise the caught exception goes to UpdateFaceFailure.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 更新人脸任务
 */
internal class UpdateFaceTask(
    private val id: String,
    private val deviceId: String,
    private val channelId: String,
    private val url: String,
    private val name: String,
    private val relationship: String,
    private val savePic: Boolean,
    private val callback: ((Boolean) -> Unit)?,
    private val model: DeviceSetViewModel,
) {
    /** 执行任务 */
    operator fun invoke(scope: CoroutineScope) {
        // The adapter call runs on the calling thread, not inside the given scope; only the
        // reporting of the result is launched.
        try {
            DeviceSetSmbApiAdapter.updateFace(
                id,
                deviceId,
                channelId,
                url,
                name,
                relationship,
                savePic,
            )
            scope.launch(Dispatchers.Main) {
                callback?.invoke(true)
            }
        } catch (e: Exception) {
            // Every Exception type ends here, and the callback still receives false even when the
            // error is not a business one.
            scope.launch(Dispatchers.Main) {
                UpdateFaceFailure(
                    callback = callback,
                    e = e,
                    model = model,
                )()
            }
        }
    }
}

/*
 * Runs the preset calibration call directly on the caller's thread, then launches a
 * Main-dispatcher coroutine for the outcome. If the call returns, the success path invokes the
 * callback and updates the cache.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 预置位校准，结果在主线程回调
 */
internal fun CoroutineScope.presetCalibration(
    deviceId: String,
    calibrationIndex: Int,
    callback: ((Boolean) -> Unit)?,
    viewModel: DeviceSetViewModel
) {
    try {
        DeviceSetSmbApiAdapter.configPresetCalibration(deviceId, calibrationIndex)
        launch(Dispatchers.Main) {
            presetCalibrationSuccess(deviceId, calibrationIndex, callback)
        }
    } catch (e: Exception) {
        // Reached only when the adapter call threw.
        launch(Dispatchers.Main) {
            presetCalibrationFailure(callback, viewModel, e)
        }
    }
}

/*
 * Failed calibration: the callback receives false, then the view model handles the exception.
 */
package com.ralrevel.device_set.viewModel

/**
 * 预置位校准失败：回调并处理错误
 */
internal fun presetCalibrationFailure(
    callback: ((Boolean) -> Unit)?,
    viewModel: DeviceSetViewModel,
    e: Exception
) {
    callback?.invoke(false)
    viewModel.onBusinessError(e)
}

/*
 * Failed ring control: the callback receives false, then the view model handles the exception.
 */
package com.ralrevel.device_set.viewModel

/**
 * 响铃控制失败：回调并处理错误
 */
internal fun controlRingFailure(
    callback: ((Boolean) -> Unit)?,
    viewModel: DeviceSetViewModel,
    e: Exception
) {
    callback?.invoke(false)
    viewModel.onBusinessError(e)
}

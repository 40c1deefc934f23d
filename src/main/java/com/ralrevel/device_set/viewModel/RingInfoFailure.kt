/*
 * Failed ring configuration: the callback receives false, then the view model handles the
 * exception.
 */
package com.ralrevel.device_set.viewModel

/**
 * 响铃配置信息更新失败：回调并处理错误
 */
internal fun ringInfoFailure(
    callback: ((Boolean) -> Unit)?,
    viewModel: DeviceSetViewModel,
    e: Exception
) {
    callback?.invoke(false)
    viewModel.onBusinessError(e)
}

/*
 * Sends the ring configuration through the adapter on the caller's thread. It then launches the
 * success or failure handler on the Main dispatcher, depending on whether that call threw.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 响铃配置信息更新，结果在主线程回调，完成后关闭加载提示
 */
internal fun CoroutineScope.ringInfo(
    deviceId: String,
    enable: Boolean,
    type: String,
    viewModel: DeviceSetViewModel,
    callback: ((Boolean) -> Unit)?
) {
    try {
        DeviceSetSmbApiAdapter.configRingInfo(deviceId, enable, type)
        launch(Dispatchers.Main) {
            ringInfoSuccess(callback, viewModel)
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            ringInfoFailure(callback, viewModel, e)
        }
    }
    // This runs on both paths, because any exception from the adapter call is caught above.
    viewModel.showLoading.postValue(false)
}

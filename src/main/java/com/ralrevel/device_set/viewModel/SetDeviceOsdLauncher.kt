/*
 * Calls the OSD setting directly on the caller's thread, then launches either the cache update or
 * the error handling on the main dispatcher.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.SetDeviceOsdParam
import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 说明：协程中执行设置 OSD，并依据结果更新缓存或触发错误回调
internal fun CoroutineScope.launchSetDeviceOsd(
    viewModel: DeviceSetViewModel,
    params: SetDeviceOsdParam,
    callback: ((Boolean) -> Unit)?
) {
    try {
        // 执行设置操作，成功则更新缓存结构
        DeviceSetSmbApiAdapter.setDeviceOsd(params)
        // The callback and cache write run in a separate main-thread coroutine, so they may finish
        // after this function returns.
        launch(Dispatchers.Main) {
            updateSetDeviceOsdCache(callback,params)
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            handleSetDeviceOsdError(callback, viewModel, e)
        }
    }
    // Reached on both the success and failure paths.
    viewModel.showLoading.postValue(false)
}

/*
 * Queries a device's ring settings directly from the adapter, with no cache. The result, or on any
 * exception a failure plus an error report, is posted to the main dispatcher.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.QueryRingInfoResp
import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 查询当前设备铃声功能配置。
 *
 * 无缓存,不处理加载状态。
 * 失败时调用 callback(false, null) 并报告错误。
 */
fun CoroutineScope.queryRingInfoBlock(
    deviceId: String,
    callback: ((isSuccess: Boolean, dataBean: QueryRingInfoResp.DataBean?) -> Unit)?,
    model: DeviceSetViewModel
) {
    try {
        // This call runs on the caller's thread; only the callbacks move to Main.
        val response = DeviceSetSmbApiAdapter.queryRingInfo(deviceId)
        launch(Dispatchers.Main) {
            callback?.invoke(true, response)
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            callback?.invoke(false, null)
            model.onBusinessError(e)
        }
    }
}

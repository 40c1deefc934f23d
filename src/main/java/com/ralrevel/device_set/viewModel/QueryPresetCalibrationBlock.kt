/*
 * Fetches a device's preset calibration switch with the same cache-then-network flow, using the
 * fixed channel key "default" for its cache entry. A cache hit goes to the callback directly on
 * the caller's thread. The network result goes through the main dispatcher instead. A null
 * callback skips every notification, but the fresh result is still cached.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.QueryPresetCalibrationResp
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 获取预置点/巡航点标定开关。
 *
 * 先读缓存(命中时立即回调),再发起请求并在主线程回调、写入缓存;不处理加载状态。
 */
fun CoroutineScope.queryPresetCalibrationBlock(
    deviceId: String,
    callback: ((isSuccess: Boolean, calibration: QueryPresetCalibrationResp.DataBean?) -> Unit)?
) {
    var cacheServed = false
    try {
        val cacheText = DeviceCacheHelper.getString(deviceId, "default", false, DeviceCacheBusinessType.GET_PRESET_CALIBRATION.name)
        // runCatching swallows a decode failure, and the empty result counts as a miss.
        val cached = if (cacheText.isEmpty()) null else runCatching {
            GsonUtils.instance.fromJsonType<QueryPresetCalibrationResp.DataBean>(
                cacheText,
                object : TypeToken<QueryPresetCalibrationResp.DataBean>() {}.type
            )
        }.getOrNull()
        if (cached != null) {
            cacheServed = true
            callback?.invoke(true, cached)
        }

        val response = DeviceSetSmbApiAdapter.queryPresetCalibration(deviceId)
        launch(Dispatchers.Main) {
            callback?.invoke(true, response)
            // A result that fails to serialize is simply not cached.
            val persisted = runCatching { GsonUtils.instance.toJson3(response) }.getOrNull()
            if (persisted != null) {
                DeviceCacheHelper.putString(
                    deviceId,
                    "default",
                    false,
                    DeviceCacheBusinessType.GET_PRESET_CALIBRATION.name,
                    persisted
                )
            }
        }
    } catch (e: Exception) {
        // 缓存已回调过时不再回调失败
        launch(Dispatchers.Main) {
            // This catch block reports no business error, so a failure after a cache hit goes
            // unnoticed.
            if (!cacheServed) {
                callback?.invoke(false, null)
            }
        }
    }
}

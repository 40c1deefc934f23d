/*
 * Asks the device to use a preset calibration point. On success it then switches to the main
 * dispatcher, reports true and writes the new index into the cached preset-calibration entry, so
 * later reads of that cache match the device. On failure the callback gets false and the view
 * model's onError receives the exception.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.QueryPresetCalibrationResp
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCache
import com.galtedex.core.utils.GsonUtils
import device.settings.DefrostApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 配置校准点
 */

fun CoroutineScope.launchConfigPresetCalibration(
    deviceId: String,
    calibrationIndex: Int,
    callback: ((Boolean) -> Unit)? = null,
    model: DeviceSetViewModel
) = launch {
    try {
        DefrostApi.configPresetCalibration(deviceId, calibrationIndex)
        launch(Dispatchers.Main) {
            callback?.invoke(true)
            // 更新缓存中的校准点
            val rawCache = DeviceCache.getString(deviceId, "default", false, "GET_PRESET_CALIBRATION")
            // An empty cache entry and JSON that fails to parse both give null instead of
            // throwing.
            val existing = if (rawCache.isNotEmpty()) {
                runCatching {
                    GsonUtils.parseType<QueryPresetCalibrationResp.DataBean>(
                        rawCache,
                        object : TypeToken<QueryPresetCalibrationResp.DataBean>() {}.type
                    )
                }.getOrNull()
            } else null

            // With no usable cache, a fresh bean is stored that holds only the new index, with
            // every other field at its default.
            val data = existing ?: QueryPresetCalibrationResp.DataBean()
            data.calibrationIndex = calibrationIndex
            val payload = runCatching { GsonUtils.toJson3(data) }.getOrNull()
            // If serialization fails, the earlier cache entry is left as it was.
            if (payload != null) {
                DeviceCache.putString(deviceId, "default", false, "GET_PRESET_CALIBRATION", payload)
            }
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            callback?.invoke(false)
            model.onError(e)
        }
    }
}

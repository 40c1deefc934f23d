/*
 * Reports success, then writes the new calibration index into the device's cached
 * preset-calibration data and keeps any other cached fields.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.QueryPresetCalibrationResp
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.galtedex.core.utils.GsonUtils

/**
 * 预置位校准成功：回调并更新本地缓存
 */
internal fun presetCalibrationSuccess(
    deviceId: String,
    calibrationIndex: Int,
    callback: ((Boolean) -> Unit)?
) {
    // This runs before the cache write, so a cache read inside the callback still returns the
    // previous index.
    callback?.invoke(true)
    val cacheStr = DeviceCacheHelper.getString(
        deviceId, "default", false,
        DeviceCacheBusinessType.GET_PRESET_CALIBRATION.name
    )
    // An empty string, or JSON that fails to parse, gives null, and a default DataBean is used
    // instead.
    val parsed = if (cacheStr.isNotEmpty()) {
        runCatching {
            val type = object : TypeToken<QueryPresetCalibrationResp.DataBean>() {}.type
            GsonUtils.instance.fromJsonType<QueryPresetCalibrationResp.DataBean>(
                cacheStr, type
            )
        }.getOrNull()
    } else null
    val dataBean = parsed ?: QueryPresetCalibrationResp.DataBean()
    dataBean.calibrationIndex = calibrationIndex
    // If serializing throws, the cache is left as it was.
    val cacheText = runCatching { GsonUtils.instance.toJson(dataBean) }.getOrNull()
    if (cacheText != null) {
        DeviceCacheHelper.putString(
            deviceId, "default", false,
            DeviceCacheBusinessType.GET_PRESET_CALIBRATION.name, cacheText
        )
    }
}

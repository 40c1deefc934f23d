/*
 * Sets gesture detection on a device channel through DefrostApi and, on success, patches the
 * locally cached gesture settings so they match what was sent. The call's outcome is held as a
 * Result. On success, the stored JSON is read, decoded, given the new enable and mode values and
 * written back under the same key, then callback gets true on the main thread. On failure,
 * errorCallback gets false, and a BusinessException also produces a user-facing message.
 */
package com.ralrevel.device_set.viewModel

import device.settings.DefrostApi
import com.talberel.autonet.smbdevicesetandroid.bean.GetGestureDetectionResp
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.ApiErrorCode
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCache
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import res.StringRes

/**
 * 设置手势检测：先查缓存再请求，请求成功后同步更新本地缓存
 *
 * @param deviceId 设备ID
 * @param channelNum 通道号
 */
internal suspend fun DeviceSetViewModel.queryCacheThenRequestGestureDetection(
    deviceId: String,
    channelNum: String,
    enable: Boolean,
    mode: String,
    skipOnErrorWhenHadCache: Boolean,
    callback: ((Boolean) -> Unit)?,
    errorCallback: ((Boolean) -> Unit)?,
) {
    // 设置操作没有可用的缓存结果
    val cached = runCatching<Boolean?> { null }.getOrNull()
    val hasCache = cached != null
    if (cached != null) {
        withContext(Dispatchers.Main) {
            callback?.invoke(true)
        }
    }

    // Exceptions from the API call are captured here rather than thrown, so exactly one of the
    // success or failure branches below runs.
    val dataResult = runCatching {
        DefrostApi.setGestureDetection(deviceId, channelNum, enable, mode)
    }
    dataResult.onSuccess {
        runCatching {
            val json = DeviceCache.getString(deviceId, channelNum, false, "DEVICE_GESTURE_DETECTION")
            // An empty stored string skips decoding, and JSON that cannot be parsed yields null,
            // so nothing is written back in either case.
            val cacheBean = if (json.isNotEmpty()) {
                runCatching {
                    val type = object : TypeToken<GetGestureDetectionResp.DataBean>() {}.type
                    GsonUtils.fromJson<GetGestureDetectionResp.DataBean>(json, type)
                }.getOrNull()
            } else {
                null
            }
            // Only an existing cached entry is patched; no entry is created when none was stored.
            if (cacheBean != null) {
                cacheBean.enable = enable
                cacheBean.mode = mode
                runCatching { GsonUtils.toJson(cacheBean) }.getOrNull()?.let { updatedJson ->
                    DeviceCache.putString(
                        deviceId,
                        channelNum,
                        false,
                        "DEVICE_GESTURE_DETECTION",
                        updatedJson
                    )
                }
            }
        }
        withContext(Dispatchers.Main) {
            callback?.invoke(true)
        }
    }
    dataResult.onFailure { throwable ->
        if (skipOnErrorWhenHadCache && hasCache) return@onFailure
        // Switches to the main thread so the callbacks and messages run there.
        withContext(Dispatchers.Main) {
            errorCallback?.invoke(false)
            if (throwable is BusinessException) {
                val errorCode = throwable.errorCode
                // A business error whose code matches tipCode posts a fixed string resource to
                // progress; other codes go to onErrorMessage; any other throwable only triggers
                // errorCallback.
                if (ApiErrorCode.tipCode() == errorCode) {
                    progress.postValue(StringRes.reboot_device_fail)
                } else {
                    onErrorMessage(throwable)
                }
            }
        }
    }
}

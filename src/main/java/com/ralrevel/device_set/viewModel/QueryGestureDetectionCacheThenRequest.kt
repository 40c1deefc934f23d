/*
 * Sends a gesture detection setting for one device channel. On success it rewrites the matching
 * cached entry with the cache-side enable and mode values, then reports true on the main thread. A
 * failed request reports false through errorCallback. A BusinessException failure is also shown
 * either as errorTip or through onBusinessError, depending on its error code.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.GetGestureDetectionResp
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.DMSSErrorCode
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resources4.StringIds

internal suspend fun DeviceSetViewModel.queryGestureDetectionCacheThenRequest(
    skipOnErrorWhenHadCache: Boolean,
    callback: ((Boolean) -> Unit)? = null,
    deviceId: String,
    channelNum: String,
    enable: Boolean,
    mode: String,
    cacheDeviceId: String,
    cacheChannelNum: String,
    cacheEnable: Boolean,
    cacheMode: String,
    errorCallback: ((Boolean) -> Unit)? = null
) {
    val cachedResult = runCatching {
        null as Boolean?
    }.getOrNull()?.also {
        withContext(Dispatchers.Main) {
            callback?.invoke(true)
        }
    } != null

    // The request is wrapped so that a failure is captured as a Result and handled below rather
    // than thrown to the caller.
    val responseResult = runCatching {
        DeviceSetSmbApiAdapter.setGestureDetection(deviceId, channelNum, enable, mode)
    }

    // This whole cache update sits inside runCatching, so a cache read or write error cannot stop
    // the success callback below.
    responseResult.onSuccess {
        // Keep the cached gesture detection state in line with the values just set
        runCatching {
            val cacheValue = DeviceCacheHelper.getString(
                cacheDeviceId,
                cacheChannelNum,
                false,
                DeviceCacheBusinessType.DEVICE_GESTURE_DETECTION.name
            )
            // An empty cache string yields no bean, so nothing is written back.
            val dataBean = if (cacheValue.isNotEmpty()) {
                val typeToken = object : TypeToken<GetGestureDetectionResp.DataBean>() {}.type
                // JSON that cannot be parsed becomes null, which also skips the write-back.
                cacheValue.runCatching {
                    GsonUtils.fromJsonType<GetGestureDetectionResp.DataBean>(
                        this,
                        typeToken
                    )
                }.getOrNull()
            } else {
                null
            }
            // Only an existing cached entry is updated; no new entry is created when none was
            // stored.
            dataBean?.let { cached ->
                cached.enable = cacheEnable
                cached.mode = cacheMode
                val cacheKey = DeviceCacheBusinessType.DEVICE_GESTURE_DETECTION.name
                // If serialization fails, the old cached JSON stays as it was.
                runCatching { GsonUtils.toJson(cached) }.getOrNull()?.let { json ->
                    DeviceCacheHelper.putString(
                        cacheDeviceId,
                        cacheChannelNum,
                        false,
                        cacheKey,
                        json
                    )
                }
            }
        }
        // Runs after the cache step whether it succeeded or not.
        withContext(Dispatchers.Main) {
            callback?.invoke(true)
        }
    }

    responseResult.onFailure { throwable ->
        if (!skipOnErrorWhenHadCache || !cachedResult) {
            withContext(Dispatchers.Main) {
                errorCallback?.invoke(false)
                // Failures that are not a BusinessException only get the false errorCallback, with
                // no tip.
                if (throwable is BusinessException) {
                    // The tip error code shows the generic tip message, and any other business
                    // code goes to onBusinessError.
                    if (DMSSErrorCode.tipErrorCode == throwable.errorCode) {
                        errorTip.postValue(StringIds.tipErrorMessage)
                    } else {
                        this@queryGestureDetectionCacheThenRequest.onBusinessError(throwable)
                    }
                }
            }
        }
    }
}

/*
 * Reads the gesture detection value from a cache keyed by device, channel, user flag and business
 * type, and passes any hit to the callback on the main thread before calling the device API. When
 * the call succeeds, the value is written to the cache as JSON and passed to the callback. When it
 * fails, the cache may be cleared and the fault goes to errorReporter.
 */
package com.ralrevel.device_set.viewModel

import api.DeviceSettingApi
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCache
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands the cached gesture detection value to [callback] first, then requests it from the device,
 * refreshes the cache and reports the result. A failed request is only reported when no cached
 * value was shown or [skipOnErrorWhenHadCache] is off.
 */
suspend fun queryGestureDetection(
    deviceId: String,
    channelId: String,
    needUserId: Boolean,
    businessType: String,
    channelNum: String,
    skipOnErrorWhenHadCache: Boolean,
    isClearCacheOnError: Boolean,
    callback: (suspend (Boolean, String) -> Unit)?,
    errorReporter: (suspend (Boolean, String) -> Unit)? = null
) {
    // Any read or decode failure gives null here, so nothing cached is reported.
    val diskHit = queryGestureRead<String>(deviceId, channelId, needUserId, businessType)

    diskHit?.let { cached ->
        withContext(Dispatchers.Main) {
            notifyGestureCache(cached, callback)
        }
    }

    val netResult = kotlin.runCatching { DeviceSettingApi.getGestureDetection(deviceId, channelNum) }
    netResult.onSuccess { apiData ->
        kotlin.runCatching {
            runCatching { GsonUtils.toJson(apiData) }
                .getOrNull()
                ?.let { json ->
                    DeviceCache.putString(deviceId, channelId, needUserId, businessType, json)
                }
        }
        withContext(Dispatchers.Main) {
            notifyNetworkResult(apiData, callback)
        }
    }
    netResult.onFailure { fault ->
        if (!(diskHit != null && skipOnErrorWhenHadCache)) {
            kotlin.runCatching {
                if (isClearCacheOnError) {
                    DeviceCache.remove(deviceId, channelId, needUserId, businessType)
                }
            }
            withContext(Dispatchers.Main) {
                notifyNetworkError(fault, errorReporter)
            }
        }
    }
}

private inline fun <reified T> queryGestureRead(
    deviceId: String,
    channelId: String,
    needUserId: Boolean,
    businessType: String
): Any? {
    val cached = kotlin.runCatching {
        val raw = DeviceCache.getString(deviceId, channelId, needUserId, businessType)
        // An empty stored string counts as no entry and returns null without parsing.
        if (raw.isEmpty()) {
            null
        } else {
            kotlin.runCatching {
                // The anonymous TypeToken subclass captures the reified T as a runtime type for
                // Gson.
                val type = object : TypeToken<T>() {}.type
                GsonUtils.fromJson<T>(raw, type)
            }.getOrNull()
        }
    }.getOrNull()

    return cached
}

package com.ralrevel.device_set.viewModel

import com.ralrevel.cache.DeviceCache
import com.galtedex.core.utils.GsonUtils
import device.settings.DeviceSettingsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Queries the cache first, then sets the sound volume on the device and caches the new value on success.
internal suspend fun setSoundVolumeSizeQueryCacheThenRequest(
    skipOnErrorWhenHadCache: Boolean,
    callback: ((Boolean) -> Unit)?,
    callbackOnError: ((Throwable) -> Unit)?,
    deviceId: String,
    channelIdStr: String,
    type: String,
    value: String,
    cacheDeviceId: String,
    channelId: String,
    businessType: String,
    cacheValue: String,
) {
    // No cache lookup is configured for this request, so the cached result is always null.
    val cachedResult = runCatching<Boolean?> { null }.getOrNull()
    // The request still runs after a cache hit, so the cache flag is kept here; while no cache is
    // read it stays false and errors below are always reported.
    val hadCache = cachedResult != null
    if (cachedResult != null) {
        withContext(Dispatchers.Main) { callback?.invoke(cachedResult) }
    }

    val responseResult = runCatching {
        DeviceSettingsApi.setSoundVolumeSize(deviceId, channelIdStr, type, value)
    }

    if (responseResult.isSuccess) {
        // Cache write failures are swallowed so they never block the success callback.
        runCatching {
            val channelIdString = channelId.toString()
            val valueStr = runCatching {
                // Gson writes the String as a JSON string literal, so "5" is stored as "\"5\"".
                GsonUtils.instance.toJson(cacheValue)
            }.getOrNull()

            if (valueStr != null) {
                DeviceCache.putString(
                    cacheDeviceId,
                    channelIdString,
                    false,
                    businessType,
                    valueStr,
                )
            }
        }

        withContext(Dispatchers.Main) {
            callback?.invoke(responseResult.getOrThrow())
        }
    }

    // Errors are reported unless they should be skipped because a cached result was already delivered.
    val ex = responseResult.exceptionOrNull()
    // Errors are dropped only when skipping is asked for and a cached value was already delivered.
    if (ex != null && (!skipOnErrorWhenHadCache || !hadCache)) {
        runCatching { }
        withContext(Dispatchers.Main) {
            callbackOnError?.invoke(ex)
        }
    }
}

/*
 * Loads gesture-detection settings in two stages: a cached JSON entry is parsed and delivered,
 * then the adapter is queried and its result is written back to the cache and delivered. Reads,
 * writes and removals each take their own key parts, so they can address different cache entries.
 * Every callback runs on the Main dispatcher.
 */
package com.ralrevel.device_set.viewModel

import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Hands out the cached value first, then requests fresh data, stores it in the cache and reports the result.
internal suspend fun queryGestureDetection(
    skipOnErrorWhenHadCache: Boolean,
    deviceId: String,
    channelId: String,
    needUserId: Boolean,
    businessType: String,
    putChannelId: String,
    putNeedUserId: Boolean,
    putBusinessType: String,
    isClearCacheOnError: Boolean,
    clearDeviceId: String,
    clearChannelId: String,
    clearNeedUserId: Boolean,
    clearBusinessType: String,
    callback: ((Boolean?, String?, String?) -> Unit)?,
    errorCallback: ((Boolean?, String?, String?) -> Unit)?,
    requestDeviceId: String,
    channelNum: String
) {
    // An empty string or any failure while reading or parsing the cache gives null, which later
    // counts as having no cache.
    val cached = runCatching {
        DeviceCacheHelper.getString(deviceId, channelId, needUserId, businessType)
            .takeIf { it.isNotEmpty() }
            ?.let {
                runCatching {
                    val type = object : TypeToken<GestureDetectionPayload>() {}.type
                    GsonUtils.fromJsonType<GestureDetectionPayload>(it, type)
                }.getOrNull()
            }
    }.getOrNull()
    if (cached != null) {
        withContext(Dispatchers.Main) {
            cached.gestureDetectionCachedCallback(callback)
        }
    }

    val queryResult = runCatching { DeviceSetSmbApiAdapter.getGestureDetection(requestDeviceId, channelNum) }
    queryResult.onSuccess { payload ->
        runCatching {
            // Failures to serialize or store the payload are dropped, so the fresh callback below
            // still runs.
            runCatching { GsonUtils.toJson(payload) }.getOrNull()?.let { json ->
                DeviceCacheHelper.putString(
                    requestDeviceId,
                    putChannelId,
                    putNeedUserId,
                    putBusinessType,
                    json,
                )
            }
        }
        withContext(Dispatchers.Main) {
            payload.gestureDetectionFreshCallback(callback)
        }
    }

    // When skipOnErrorWhenHadCache is true and a cache entry was parsed, the error is dropped and
    // the caller keeps the cached value. Otherwise the error is reported, even if the cached
    // callback already ran.
    queryResult.exceptionOrNull()?.let { throwable ->
        if (!skipOnErrorWhenHadCache || cached == null) {
            // A failed removal is ignored, so the error callback still fires.
            runCatching {
                if (isClearCacheOnError) {
                    DeviceCacheHelper.remove(clearDeviceId, clearChannelId, clearNeedUserId, clearBusinessType)
                }
            }
            withContext(Dispatchers.Main) {
                throwable.gestureDetectionErrorCallback(errorCallback)
            }
        }
    }
}

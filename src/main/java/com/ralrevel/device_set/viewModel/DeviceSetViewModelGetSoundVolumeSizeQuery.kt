/*
 * Serves the sound volume size query cache first: a cached value that parses is passed to
 * onSuccess on the main thread, then the network result is cached and passed too, so onSuccess may
 * run twice. Errors in cache reads, writes and removals are swallowed.
 */
package com.ralrevel.device_set.viewModel

import device.settings.DeviceSettingsApi
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCache
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [DeviceSetViewModel.getSoundVolumeSize] 的挂起内核：
 * 先读取本地缓存，有有效缓存则先回主线程返回；
 * 再请求网络 API，成功则写回缓存并回主线程返回；失败时除非 [skipOnErrorWhenHadCache] 且已返回过缓存，
 * 否则按 [isClearCacheOnError] 清缓存并回主线程回调错误。
 */
internal suspend fun DeviceSetViewModel.queryDeviceCacheThenRequestSoundVolume(
    skipOnErrorWhenHadCache: Boolean,
    deviceId: String,
    channelId: String,
    needUserId: Boolean,
    businessType: String,
    saveChannelId: String,
    saveNeedUserId: Boolean,
    saveBusinessType: String,
    isClearCacheOnError: Boolean,
    clearDeviceId: String,
    clearChannelId: String,
    clearNeedUserId: Boolean,
    clearBusinessType: String,
    onSuccess: (suspend (Any?) -> Unit)?,
    onFailure: (suspend (Throwable) -> Unit)?,
    requestDeviceId: String,
    channelIdStr: String,
    type: String
) {
    // Any read or parse error gives null, so a broken cache entry counts as no cache.
    val cachedObj = runCatching {
        val cacheJson = DeviceCache.getString(
            deviceId,
            channelId,
            needUserId,
            businessType
        )
        // An empty string means no entry, and only non-empty JSON is parsed.
        if (cacheJson.isNotEmpty()) {
            val cacheType = object : TypeToken<Any>() {}.type
            GsonUtils.instance.parseType<Any>(cacheJson, cacheType)
        } else {
            null
        }
    }.getOrNull()
    val hasCache = cachedObj != null
    if (hasCache) {
        withContext(Dispatchers.Main) {
            onSuccess?.invoke(cachedObj)
        }
    }
    // The request always runs, with its own deviceId, channel and type arguments.
    runCatching {
        DeviceSettingsApi.getSoundVolumeSize(requestDeviceId, channelIdStr, type)
    }.onSuccess { apiResponse ->
        runCatching {
            GsonUtils.instance.toJson3(apiResponse)?.let {
                // The write uses requestDeviceId and the save keys, which may differ from the keys
                // read above.
                DeviceCache.putString(requestDeviceId, saveChannelId, saveNeedUserId, saveBusinessType, it)
            }
        }
        withContext(Dispatchers.Main) {
            onSuccess?.invoke(apiResponse)
        }
    }.onFailure { err ->
        if (!hasCache || !skipOnErrorWhenHadCache) {
            // Reached only if no cache was delivered or skipOnErrorWhenHadCache is false.
            runCatching {
                if (isClearCacheOnError) {
                    DeviceCache.remove(clearDeviceId, clearChannelId, clearNeedUserId, clearBusinessType)
                }
            }
            withContext(Dispatchers.Main) {
                onFailure?.invoke(err)
            }
        }
    }
}

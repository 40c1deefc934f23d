/*
 * Serves sound-volume data cache-first: a readable cached JSON copy goes to the callback on Main,
 * then the network result is fetched, written to the cache and delivered again. On network failure
 * the error callback runs on Main unless a cached value was already delivered and
 * skipOnErrorWhenHadCache is set. Reading, writing and removing each take their own key set, so
 * they may address different entries.
 */
package com.ralrevel.device_set.viewModel

import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.logic.DeviceSetApi
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNUSED_PARAMETER")
internal suspend fun querySoundVolumeSize(
    skipOnErrorWhenHadCache: Boolean,
    cacheDeviceId: String,
    cacheChannelId: String,
    cacheNeedUserId: Boolean,
    cacheBusinessType: String,
    putDeviceId: String,
    putChannelId: String,
    putNeedUserId: Boolean,
    putBusinessType: String,
    isClearCacheOnError: Boolean,
    removeDeviceId: String,
    removeChannelId: String,
    removeNeedUserId: Boolean,
    removeBusinessType: String,
    callback: suspend (SoundVolumeSizeBean?) -> Unit,
    errorCallback: suspend (Throwable) -> Unit,
    deviceId: String,
    channelIdStr: String,
    type: String
) {
    val cachedBean =
        runCatching {
            val raw = DeviceCacheHelper.getString(
                cacheDeviceId, cacheChannelId, cacheNeedUserId, cacheBusinessType
            )
            // An empty stored string counts as no cache, so no early callback happens.
            if (raw.isEmpty()) {
                null
            } else {
                val type = object : TypeToken<SoundVolumeSizeBean>() {}.type
                // A parse failure gives null instead of throwing, so corrupt cache data only skips
                // the early callback.
                runCatching { GsonUtils.instance.fromJsonType<SoundVolumeSizeBean>(raw, type) }
                    .getOrNull()
            }
        }.getOrNull()
    if (cachedBean != null) {
        // The callback can thus run twice, first with cached data and then with the network
        // result.
        withContext(Dispatchers.Main) { callback(cachedBean) }
    }
    // The failure is captured, not thrown, so the error branch below handles it.
    val networkResult =
        runCatching { DeviceSetApi.getSoundVolumeSize(deviceId, channelIdStr, type) }
    if (networkResult.isSuccess) {
        val soundVolumeSizeBean = networkResult.getOrThrow()
        // Cache write failures are swallowed; the fresh bean is still delivered.
        runCatching {
            val json = runCatching { GsonUtils.instance.toJson3(soundVolumeSizeBean) }.getOrNull()
            if (json != null) {
                // The cache entry is keyed by putDeviceId
                DeviceCacheHelper.putString(putDeviceId, putChannelId, putNeedUserId, putBusinessType, json)
            }
        }
        withContext(Dispatchers.Main) {
            callback(soundVolumeSizeBean)
        }
    } else {
        val err = networkResult.exceptionOrNull()
        if (err != null) {
            // Returning here drops the error, leaving the cached value as the last one delivered.
            if (skipOnErrorWhenHadCache && cachedBean != null) {
                return
            }
            runCatching {
                if (isClearCacheOnError) {
                    DeviceCacheHelper.remove(removeDeviceId, removeChannelId, removeNeedUserId, removeBusinessType)
                }
            }
            withContext(Dispatchers.Main) {
                errorCallback(err)
            }
        }
    }
}

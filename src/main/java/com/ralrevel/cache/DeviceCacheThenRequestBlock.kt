/*
 * Reads the cache as a JSON string from DeviceCacheHelper under the four load keys and parses it
 * into DeviceStateBean, then runs the request. A successful result is serialized to JSON and
 * stored under the four save keys. On failure, the entry under the clear keys is removed only when
 * isClearCacheOnError is true. Callbacks run on the main dispatcher, so a cache hit followed by
 * success reaches onSuccess twice.
 */
package com.ralrevel.cache

import com.google.gson.reflect.TypeToken
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun deviceCacheThenRequestBlock(
    onSuccess: (fromCache: Boolean, data: Any?) -> Unit,
    skipOnErrorWhenHadCache: Boolean,
    onError: (Throwable) -> Unit,
    loadDeviceId: String,
    loadChannelId: String,
    loadNeedUserId: Boolean,
    loadBusinessType: String,
    request: suspend () -> Any?,
    saveDeviceId: String,
    saveChannelId: String,
    saveNeedUserId: Boolean,
    saveBusinessType: String,
    isClearCacheOnError: Boolean,
    clearDeviceId: String,
    clearChannelId: String,
    clearNeedUserId: Boolean,
    clearBusinessType: String
) {
    // An empty string, a read error or a parse error all leave cached null, so no hit is reported.
    val cached = runCatching {
        DeviceCacheHelper.getString(
            loadDeviceId,
            loadChannelId,
            loadNeedUserId,
            loadBusinessType
        ).takeIf { it.isNotEmpty() }?.let { json ->
            // 反序列化失败时按无缓存处理
            runCatching {
                val type = object : TypeToken<DeviceStateBean>() {}.type
                GsonUtils.fromJson(json, type)
            }.getOrNull()
        }
    }.getOrNull()
    // Set before the request runs, so the failure branch knows whether the caller has already seen
    // cached data.
    val hadCache = cached != null
    if (cached != null) {
        withContext(Dispatchers.Main) { DeviceCachedHitCallback(onSuccess, cached).invoke() }
    }

    runCatching { request() }
        .onSuccess { data ->
            runCatching {
                // If serialization fails, nothing is stored, but onSuccess still receives the
                // data.
                runCatching { GsonUtils.toJson(data) }.getOrNull()
                    ?.let {
                        DeviceCacheHelper.putString(
                            saveDeviceId,
                            saveChannelId,
                            saveNeedUserId,
                            saveBusinessType,
                            it
                        )
                    }
            }
            withContext(Dispatchers.Main) { DeviceRequestSuccessCallback(onSuccess, data).invoke() }
        }
        .onFailure { e ->
            if (skipOnErrorWhenHadCache && hadCache) return@onFailure
            runCatching {
                if (isClearCacheOnError) DeviceCacheHelper.remove(
                    clearDeviceId,
                    clearChannelId,
                    clearNeedUserId,
                    clearBusinessType
                )
            }
            withContext(Dispatchers.Main) { DeviceRequestErrorCallback(onError, e).invoke() }
        }
}

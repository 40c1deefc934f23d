/*
 * Loads video resolution lists per channel, first from the device cache and then from the device
 * API, and delivers each result to a callback on the main dispatcher. The cached map, if present,
 * is delivered at once, so a caller can receive the callback twice: once with cached data and once
 * with the fresh data. On success, the fresh map is written back to the cache under the write key.
 * On failure, the cache may be cleared under the clear key, and the error callback fires unless
 * cached data was already shown and skipping was requested.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.logic.DeviceSetApi
import com.ralrevel.device_set.ui.activity.storage.VideoResolutionItem
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The cache read, write and clear steps each take their own key fields, so the three can point at
 * different entries.
 */
internal class SmbResolutionsQueryBlock(
    private val skipOnErrorWhenHadCache: Boolean,
    private val deviceId: String,
    private val channelId: String,
    private val needUserId: Boolean,
    private val businessType: String,
    private val writeChannelId: String,
    private val writeNeedUserId: Boolean,
    private val writeBusinessType: String,
    private val isClearCacheOnError: Boolean,
    private val clearDeviceId: String,
    private val clearChannelId: String,
    private val clearNeedUserId: Boolean,
    private val clearBusinessType: String,
    private val callback: ((Boolean, MutableMap<Int, MutableList<VideoResolutionItem>>) -> Unit)?,
    private val errorCallback: ((Boolean, MutableMap<Int, MutableList<VideoResolutionItem>>) -> Unit)?,
    private val apiDeviceId: String,
    private val channelIdList: List<String>,
    private val type: String,
    private val model: SmbStorageManagerViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        // Deliver any cached resolutions first, then refresh them from the device.
        val cached =
            runCatching {
                // An empty string means no cache entry, and parse errors are swallowed by
                // runCatching, so both cases leave cached null.
                val cacheJson = DeviceCacheHelper.getString(deviceId, channelId, needUserId, businessType)
                if (cacheJson.isNotEmpty()) {
                    // This local type shadows the class property only inside this block; the API
                    // call below still uses the property.
                    val type =
                        object : TypeToken<MutableMap<Int, MutableList<VideoResolutionItem>>>() {}.type
                    GsonUtils.fromJsonType<MutableMap<Int, MutableList<VideoResolutionItem>>>(
                        cacheJson,
                        type,
                    )
                } else {
                    null
                }
            }.getOrNull()

        // Recorded before the network call, so a later failure can tell whether the UI already has
        // data.
        val hadCache = cached != null
        if (cached != null) {
            withContext(Dispatchers.Main) {
                callback?.invoke(true, cached)
            }
        }

        val result =
            runCatching {
                val bean = DeviceSetApi.getSmbResolutions(apiDeviceId, channelIdList, type)
                val map = mutableMapOf<Int, MutableList<VideoResolutionItem>>()
                // Each returned item becomes one list keyed by its channelId, and a repeated
                // channelId replaces the earlier list.
                for (item in bean.list) {
                    val list = mutableListOf<VideoResolutionItem>()
                    val modes = item.modes
                    for (mode in modes) {
                        val resolutionItem =
                            VideoResolutionItem().apply {
                                name = model.resolveResolutionName(apiDeviceId, mode)
                                this.mode = mode
                                this.type = item.type
                                this.channelId = item.channelId
                                // Example: modes [720P, 1080P] with item.mode "1080p" marks only
                                // the second entry as selected.
                                selected = mode.equals(item.mode, ignoreCase = true)
                            }
                        list.add(resolutionItem)
                    }
                    map[item.channelId] = list
                }
                map
            }

        result.onSuccess { map ->
            runCatching {
                // If serialising or writing fails, the write is skipped and the error is
                // swallowed, so the success callback below still runs.
                val resolutionsJson = runCatching { GsonUtils.toJson3(map) }.getOrNull()
                if (resolutionsJson != null) {
                    DeviceCacheHelper.putString(
                        apiDeviceId,
                        writeChannelId,
                        writeNeedUserId,
                        writeBusinessType,
                        resolutionsJson,
                    )
                }
            }
            withContext(Dispatchers.Main) {
                callback?.invoke(true, map)
            }
        }
        // Also reached when resolveResolutionName throws during mapping, not only when the request
        // fails.
        result.onFailure {
            // An error is not reported when cached data was already delivered and skipping is requested.
            val shouldSkip = skipOnErrorWhenHadCache && hadCache
            // Example: with skipping enabled and a cache delivered, nothing more happens; without
            // a cache, the clear step and the error callback both run.
            if (!shouldSkip) {
                if (isClearCacheOnError) {
                    runCatching {
                        DeviceCacheHelper.remove(clearDeviceId, clearChannelId, clearNeedUserId, clearBusinessType)
                    }
                }
                withContext(Dispatchers.Main) {
                    // The error callback receives false and a new empty map.
                    errorCallback?.invoke(false, mutableMapOf())
                }
            }
        }
    }
}

/*
 * Sends one device's per-channel resolution settings to DeviceSettingsApi, and on success merges
 * the same items into the device's cached resolution map. The caller learns the outcome only
 * through callback, and every call to it runs on Dispatchers.Main. A cached result, if present, is
 * reported first. After that comes the request's own result, or false if the request failed.
 * Errors while merging the cache are swallowed and do not change what the callback receives.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.talberel.autonet.smbcommonandroid.bean.SetSmbResolutionsParam
import com.ralrevel.cache.DeviceCache
import com.ralrevel.device_set.ui.activity.storage.VideoResolutionItem
import com.galtedex.core.utils.GsonUtils
import device.settings.DeviceSettingsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun setSmbResolutionsCacheRequest(
    channelResolutionList: MutableList<VideoResolutionItem>,
    deviceId: String,
    skipOnErrorWhenHadCache: Boolean,
    callback: (Boolean) -> Unit
) {
    // 默认的缓存查询总是返回 null
    val cache = runCatching<Boolean?> { null }.getOrNull()
    // hadCache decides later whether a failed request still reports false.
    val hadCache = cache != null
    if (cache != null) {
        withContext(Dispatchers.Main) {
            callback(cache)
        }
    }
    val result = runCatching {
        // Each VideoResolutionItem becomes one ChannelModesBean with its mode, type and channelId,
        // kept in list order.
        val mChannelModesList = mutableListOf<SetSmbResolutionsParam.ChannelModesBean>()
        channelResolutionList.forEach { defaultResolution ->
            mChannelModesList.add(SetSmbResolutionsParam.ChannelModesBean().apply {
                mode = defaultResolution.mode
                type = defaultResolution.type
                channelId = defaultResolution.channelId
            })
        }
        val param = SetSmbResolutionsParam().apply {
            this.deviceId = deviceId
            channelModes = mChannelModesList
        }
        // The value returned here is what callback receives; an exception makes the result a
        // failure and skips onSuccess.
        DeviceSettingsApi.setSmbResolutions(param)
    }.onSuccess {
        try {
            val cacheKey = "DEVICE_RESOLUTIONS_INFO"
            val cachedJson = DeviceCache.getString(deviceId, "", false, cacheKey)
            // An empty or unparseable cache gives null, so the merge is skipped and nothing is
            // written back.
            val cachedMap = if (cachedJson.isNotEmpty()) {
                runCatching {
                    com.galtedex.core.utils.GsonUtils.parseType(cachedJson, ResolutionsCacheTypeToken().type)
                        as MutableMap<Int, List<VideoResolutionItem>>
                }.getOrNull()
            } else {
                null
            }
            if (cachedMap != null) {
                // Each sent item replaces its channel's whole cached list with just that item;
                // when two items share a channelId, the later one wins.
                channelResolutionList.forEach { newItem ->
                    cachedMap[newItem.channelId] = listOf(newItem)
                }
                val mergedJson = runCatching { GsonUtils.toJson3(cachedMap) }.getOrNull()
                if (mergedJson != null) {
                    DeviceCache.putString(deviceId, "", false, cacheKey, mergedJson)
                }
            }
        } catch (e: Throwable) {
        }

        withContext(Dispatchers.Main) {
            callback(it)
        }
    }

    // For example, skipOnErrorWhenHadCache true with hadCache false still reports false; only when
    // both are true does it stay silent.
    result.exceptionOrNull()?.let {
        if (!skipOnErrorWhenHadCache || !hadCache) {
            withContext(Dispatchers.Main) {
                callback(false)
            }
        }
    }
}

/*
 * Loads video resolution lists for each channel of a device. A cached copy is delivered first,
 * then the result of a fresh request goes through the same callback on the main thread. A
 * successful request is stored back under the same cache key. On failure the cache may be cleared,
 * and the failure callback fires unless cached data was already shown and skipping is allowed.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCache
import com.ralrevel.device_set.ui.activity.storage.VideoResolutionItem
import com.galtedex.core.utils.GsonUtils
import device.settings.DeviceSettingsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SmbStorageManagerViewModel.getSmbResolutionsQueryDeviceCacheThenRequest(
    skipOnErrorWhenHadCache: Boolean,
    deviceId: String,
    channelId: String,
    businessType: String,
    needUserId: Boolean,
    isClearCacheOnError: Boolean,
    channelIdList: List<Int>,
    type: String,
    callback: ((Boolean, MutableMap<Int, ArrayList<VideoResolutionItem>>) -> Unit)?,
    callbackFailure: ((Boolean, MutableMap<Int, ArrayList<VideoResolutionItem>>) -> Unit)?,
) {
    // A read or parse error, or an empty stored string, counts as having no cache.
    val cachedMap: MutableMap<Int, ArrayList<VideoResolutionItem>>? = try {
        val cached = DeviceCache.getString(
            deviceId,
            channelId,
            needUserId,
            businessType
        )
        if (cached.isNotEmpty()) {
            val mapType = object : TypeToken<MutableMap<Int, ArrayList<VideoResolutionItem>>>() {}.type
            GsonUtils.parseType(cached, mapType)
        } else {
            null
        }
    } catch (_: Throwable) {
        null
    }
    val hasCache = cachedMap != null
    if (cachedMap != null) {
        // The callback can fire twice: once here with cached data, and again below with fresh
        // data.
        withContext(Dispatchers.Main) {
            callback?.invoke(true, cachedMap)
        }
    }

    val resultMap = try {
        val response =
            DeviceSettingsApi.getSmbResolutions(
                deviceId,
                channelIdList,
                type,
            )
        // Keyed by channel id, so a later response entry with the same channel id replaces the
        // earlier one.
        val map = mutableMapOf<Int, ArrayList<VideoResolutionItem>>()
        for (bean in response.list) {
            val resolutionItemList = arrayListOf<VideoResolutionItem>()
            for (mode in bean.modes) {
                val itemBean = VideoResolutionItem()
                itemBean.name = getResolutionName(deviceId, mode)
                itemBean.mode = mode
                itemBean.type = bean.type
                itemBean.channelId = bean.channelId
                // The mode that matches the channel's current mode, ignoring case, is marked
                // selected; for example "hd" matches "HD".
                itemBean.isSelected = mode.equals(bean.mode, true)
                resolutionItemList.add(itemBean)
            }
            map[bean.channelId] = resolutionItemList
        }
        map
    } catch (_: Throwable) {
        null
    }

    if (resultMap != null) {
        try {
            // Stored as JSON under the same four-part key that was read above, so the next call
            // can show it first.
            DeviceCache.putString(
                deviceId,
                channelId,
                needUserId,
                businessType,
                GsonUtils.toJson(resultMap),
            )
        } catch (_: Throwable) {
            // ignore cache write failure
        }
        withContext(Dispatchers.Main) {
            callback?.invoke(true, resultMap)
        }
    }

    // A failed request is not reported when cached data was already delivered and that is allowed
    val skipFinalFailureWhenHasCache = skipOnErrorWhenHadCache && hasCache
    // Example: the request fails, a cache existed and the skip flag is true, so the method returns
    // after only the cached callback.
    if (resultMap != null || skipFinalFailureWhenHasCache) return

    try {
        if (isClearCacheOnError) {
            DeviceCache.remove(
                deviceId,
                channelId,
                needUserId,
                businessType,
            )
        }
    } catch (_: Throwable) {
    }
    withContext(Dispatchers.Main) {
        // The failure callback receives false and an empty map.
        callbackFailure?.invoke(false, mutableMapOf())
    }
}

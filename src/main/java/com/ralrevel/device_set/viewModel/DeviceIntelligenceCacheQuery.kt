/*
 * Shows a device channel's intelligence settings from the local cache straight away, then fetches
 * fresh values through fetchIntelligenceAndCaps, saves them back and delivers them again. Cached
 * intelligence JSON is keyed by device and channel, while capability JSON is keyed by device
 * alone, so the reader and the writer must use matching keys. Every callback runs on the main
 * dispatcher, and a caller may get two results in a row: the cached one, then the fresh one.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceCapsResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceResp
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCache
import com.ralrevel.device_set.bean.DeviceIntelligenceAndCaps
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Delivers cached data first (if any), then refreshes from the device and updates the cache.
internal suspend fun CoroutineScope.queryCacheThenRequest(
    skipOnErrorWhenHadCache: Boolean,
    deviceId: String,
    channelId: String,
    callback: suspend CoroutineScope.(DeviceIntelligenceAndCaps) -> Unit,
    isQueryCaps: Boolean,
    typeList: MutableList< String>,
    errorCallback: suspend CoroutineScope.(Throwable) -> Unit
) {
    // Any failure to read or parse the cache counts as having no cache, so the network request
    // still goes ahead.
    val cached = runCatching { readCachedIntelligenceAndCaps(deviceId, channelId) }.getOrNull()
    val hasCache = cached != null
    if (cached != null) {
        withContext(Dispatchers.Main) {
            callback(cached)
        }
    }

    runCatching {
        fetchIntelligenceAndCaps(
            isQueryCaps = isQueryCaps,
            deviceId = deviceId,
            channelId = channelId,
            typeList = typeList
        )
    }.onSuccess { result ->

        runCatching { cacheIntelligenceAndCaps(deviceId, channelId, result, isQueryCaps) }

        // The fresh result is delivered even if saving it to the cache failed, since that failure
        // is swallowed.
        withContext(Dispatchers.Main) {
            callback(result)
        }
    }.onFailure {e->

        if (!skipOnErrorWhenHadCache || !hasCache){
            // The error is reported unless the caller asked to skip errors and cached data was
            // already delivered; for example, skip=true with a cache hit silently leaves the
            // cached result showing.
            withContext(Dispatchers.Main) {
                errorCallback(e)
            }
            return
        }
    }
}

/**
 * Returns null when the intelligence JSON is missing or cannot be parsed; missing caps alone still
 * give a result with null caps.
 */
private fun readCachedIntelligenceAndCaps(deviceId: String, channelId: String): DeviceIntelligenceAndCaps? {
    val cachedJson = DeviceCache.getString(deviceId, channelId, false, "DEVICE_AI_INTELLIGENCE")
    val cachedBean: GetDeviceIntelligenceResp.DataBean? = if (cachedJson.isNotEmpty()) {
        runCatching {
            val type = object : TypeToken<GetDeviceIntelligenceResp.DataBean>() {}.type
            GsonUtils.instance.parseType<GetDeviceIntelligenceResp.DataBean>(cachedJson, type)
        }.getOrNull()
    } else {
        null
    }

    // Caps are read with a blank channel id, so every channel of a device shares one caps entry.
    val cachedCapsJson = DeviceCache.getString(deviceId, "", false, "DEVICE_AI_DETECT_CAPS")
    val cachedCapsBean: GetDeviceIntelligenceCapsResp.DataBean? = if (cachedCapsJson.isNotEmpty()) {
        runCatching {
            val type = object : TypeToken<GetDeviceIntelligenceCapsResp.DataBean>() {}.type
            GsonUtils.instance.parseType<GetDeviceIntelligenceCapsResp.DataBean>(cachedCapsJson, type)
        }.getOrNull()
    } else {
        null
    }

    return cachedBean?.let { DeviceIntelligenceAndCaps(it, cachedCapsBean) }
}

private fun cacheIntelligenceAndCaps(
    deviceId: String,
    channelId: String,
    result: DeviceIntelligenceAndCaps,
    isQueryCaps: Boolean
) {
    runCatching {
        GsonUtils.instance.toJson3(result.intelligenceBean)
    }.getOrNull()?.let { json ->
        DeviceCache.putString(deviceId, channelId, false, "DEVICE_AI_INTELLIGENCE", json)
    }

    // Caps are written only when they were requested, so an earlier cached caps entry survives
    // refreshes that fetch intelligence only.
    if (isQueryCaps) {
        runCatching {
            GsonUtils.instance.toJson3(result.capsBean)
        }.getOrNull()?.let { json ->
            DeviceCache.putString(deviceId, "", false, "DEVICE_AI_DETECT_CAPS", json)
        }
    }
}

/*
 * Sends a device intelligence setting to the server and reports the result through the callback on
 * the main thread. On success, it first patches the locally cached intelligence list for this
 * device and channel so that entries of the given type carry the new enable flag. Any cache read,
 * parse or write error in that step is swallowed. On failure, the error goes to the failure
 * reporter, subject to the skip rule.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceResp
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.logic.DeviceSetApi
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceSetViewModel.queryCacheThenRequestIntelligence(
    skipOnErrorWhenHadCache: Boolean,
    callback: ((success: Boolean, cachedData: Long?) -> Unit)?,
    deviceId: String,
    channelId: String,
    enable: Boolean,
    type: String,
    media: String?
) {
    // Returns null for an empty cache entry or for any exception while reading or parsing.
    fun readCachedIntelligence(): GetDeviceIntelligenceResp.DataBean? = runCatching {
        val cachedJson = DeviceCacheHelper.getString(
            deviceId,
            channelId,
            needUserId = false,
            DeviceCacheBusinessType.DEVICE_AI_INTELLIGENCE.name
        )
        if (cachedJson.isNotEmpty()) {
            GsonUtils.fromJson<GetDeviceIntelligenceResp.DataBean>(
                cachedJson,
                object : TypeToken<GetDeviceIntelligenceResp.DataBean>() {}.type
            )
        } else null
    }.getOrNull()

    // The default cache query for this request yields no value.
    val cached = runCatching<Long?> { null }.getOrNull()
    val hadCache = cached != null
    if (cached != null) {
        withContext(Dispatchers.Main) {
            notifyCachedIntelligence(cached, callback)
        }
    }

    // Any exception from the call is captured in result instead of propagating.
    val result = runCatching {
        DeviceSetApi.setDeviceIntelligence(
            deviceId,
            channelId,
            enable,
            type,
            media
        )
    }

    result.onSuccess { remoteData ->
        runCatching {
            val cacheBean = readCachedIntelligence()
            if (cacheBean != null) {
                // Every entry whose type equals the requested type is updated; with no match, the
                // list is written back unchanged.
                cacheBean.result.forEach {
                    if (it.type == type) it.enable = enable
                }
                val jsonValue = runCatching {
                    GsonUtils.toJson(cacheBean)
                }.getOrNull()
                // A failed serialisation skips the write and leaves the stored entry as it was.
                if (jsonValue != null) {
                    DeviceCacheHelper.putString(
                        deviceId,
                        channelId,
                        needUserId = false,
                        DeviceCacheBusinessType.DEVICE_AI_INTELLIGENCE.name,
                        jsonValue
                    )
                }
            }
        }.onFailure { }
        withContext(Dispatchers.Main) {
            notifyRemoteIntelligence(remoteData, callback)
        }
        // onSuccess is inline, so this return leaves the whole function, and the failure branch
        // never runs after a success.
        return
    }

    result.onFailure { err ->
        // An error is only reported when no cached value was delivered, unless skipping is disabled.
        if (!skipOnErrorWhenHadCache || !hadCache) {
            withContext(Dispatchers.Main) {
                notifyIntelligenceFailure(err, callback)
            }
        }
        return
    }
}

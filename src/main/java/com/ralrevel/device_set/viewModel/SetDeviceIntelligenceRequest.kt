/*
 * Sends an intelligence on/off setting to the device SDK, and the result of that call picks the
 * path. On success, the matching entry in the locally cached intelligence list is updated and
 * success is reported on the main thread. On failure, handleIntelligenceError runs. The request
 * parameters go to the SDK, while the current* parameters select the cache entry, the type to
 * update and the error callback.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceResp
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCache
import com.galtedex.core.utils.GsonUtils
import device.settings.DeviceSettingsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceSetViewModel.setDeviceIntelligenceWithCache(
        skipOnErrorWhenHadCache: Boolean,
        callback: ((Boolean, requestId: Long?) -> Unit)?,
        deviceId: String,
        channelId: String,
        enable: Boolean,
        type: String,
        media: String?,
        currentDeviceId: String,
        currentChannelId: String,
        currentType: String?,
        currentEnable: Boolean,
        currentCallback: ((Boolean, requestId: Long?) -> Unit)?
) {
    // 默认的缓存查询不返回数据
    val cached = runCatching<Any?> { null }.getOrNull()
    val hadCache = cached != null
    // runCatching turns any error thrown by the SDK into a failed Result, so this call never
    // throws out of the function.
    val sdkResult = runCatching {
        DeviceSettingsApi.setDeviceIntelligence(
            deviceId,
            channelId,
            enable,
            type,
            media
        )
    }
    if (sdkResult.isSuccess) {
        // Cache errors are swallowed here so that a successful SDK call still reports success
        // below.
        try {
            // 说明：读取智能能力缓存，用于更新本地开关状态
            val cacheString = DeviceCache.getString(
                currentDeviceId,
                currentChannelId,
                false,
                "DEVICE_AI_INTELLIGENCE"
            )
            // An empty cache string or unparseable JSON both give null, which skips the cache
            // update.
            val cacheBean: GetDeviceIntelligenceResp.DataBean? =
                if (cacheString.isNotEmpty()) {
                    runCatching {
                        GsonUtils.instance.parseType(
                            cacheString,
                            object : TypeToken<GetDeviceIntelligenceResp.DataBean>() {}.type
                        )
                    }.getOrNull()
                } else {
                    null
                }
            // 说明：若缓存命中则同步更新目标能力的开关状态
            if (null != cacheBean) {
                // Every entry whose type equals currentType is set, so duplicates all change, and
                // a null currentType matches only entries whose type is null.
                for (bean in cacheBean.result) {
                    if (bean.type == currentType) {
                        bean.enable = currentEnable;
                    }
                }
                // 说明：将更新后的缓存对象写回本地
                val updatedCache = runCatching {
                    GsonUtils.instance.toJson3(cacheBean)
                }.getOrNull()
                if (updatedCache != null) {
                    DeviceCache.putString(
                        currentDeviceId,
                        currentChannelId,
                        false,
                        "DEVICE_AI_INTELLIGENCE",
                        updatedCache
                    )
                }
            }
        } catch (ignored: Throwable) {
        }
        // Success is reported with the SDK's return value even when the cache update was skipped
        // or failed.
        withContext(Dispatchers.Main) {
            notifyIntelligenceSuccess(
                this@setDeviceIntelligenceWithCache,
                sdkResult.getOrNull(),
                callback
            )
        }
    }
    val error = sdkResult.exceptionOrNull();
    if (error != null) {
        // Error handling is skipped only when the caller asked for it and a cached value was
        // found.
        val skipErrorHandling = skipOnErrorWhenHadCache && hadCache;
        if (!skipErrorHandling) {
            withContext(Dispatchers.Main) {
                handleIntelligenceError(this@setDeviceIntelligenceWithCache, error, currentCallback)
            }
        }
    }
}

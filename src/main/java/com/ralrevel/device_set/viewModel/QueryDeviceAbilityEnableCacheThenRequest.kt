/*
 * Reads a cached Boolean ability-enable state and, if one parses, sends it to callback on the main
 * dispatcher. It then queries the ability through DeviceSetApi and extracts the status for the
 * given type and channel. On success it stores the new value under the same cache key and calls
 * callback again, so a cache hit can fire callback twice. On failure it drops the error when
 * skipOnErrorWhenHadCache is set and a cached value existed; otherwise it may clear the cache and
 * calls errorCallback on the main dispatcher.
 */
package com.ralrevel.device_set.viewModel

import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.bean.getStatusFromAbilityStatusInfo
import com.ralrevel.device_set.logic.DeviceSetApi
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取开启能力集缓存，再接口请求，接口请求成功后更新缓存，并回调成功。
 */
private suspend fun queryDeviceAbilityEnableCacheThenRequest(
    deviceId: String,
    channelId: String,
    needUserId: Boolean,
    businessType: String,
    abilityChannelId: Int,
    abilityType: String,
    skipOnErrorWhenHadCache: Boolean,
    isClearCacheOnError: Boolean,
    callback: suspend (Boolean) -> Unit,
    errorCallback: suspend (Throwable) -> Unit,
) {
    // An empty string, a read failure or a parse failure all yield null, which counts as no cache.
    val cachedResult = runCatching {
        val cacheData = DeviceCacheHelper.getString(deviceId, channelId, needUserId, businessType)
        if (cacheData.isNotEmpty()) {
            runCatching {
                val type = object : TypeToken<Boolean>() {}.type
                GsonUtils.fromJsonType<Boolean>(cacheData, type)
            }.getOrNull()
        } else {
            null
        }
    }.getOrNull()
    // This is captured before the request so the error branch knows whether the caller already
    // received a value.
    val hadCacheBeforeRequest = cachedResult != null

    cachedResult?.let {
        withContext(Dispatchers.Main) {
            callback(it)
        }
    }

    // Exceptions from the API call or the status extraction are held in the Result instead of
    // being thrown.
    val networkResult = runCatching {
        val typeBoolean = mutableListOf<String>()
        val channels: MutableList<String> = mutableListOf()
        val channelData: MutableMap<String, MutableList<String>> = hashMapOf()

        // 未指定通道(-1)时按设备查询，否则按通道查询
        if (abilityChannelId == -1) {
            // With -1, the type goes in the device-level list and channelData stays empty; with
            // channel 2, the request sends an empty list and {"2": [abilityType]}.
            typeBoolean.add(abilityType)
        } else {
            channels.add(abilityType)
            channelData[abilityChannelId.toString()] = channels
        }
        val resp = DeviceSetApi.queryDeviceAbilityEnable(
            deviceId, typeBoolean, channelData
        )
        getStatusFromAbilityStatusInfo(
            resp,
            abilityType,
            abilityChannelId
        )
    }

    networkResult.onSuccess { data ->
        runCatching {
            // A failure to serialize or write is swallowed, so the success callback still runs.
            runCatching { GsonUtils.toJson(data) }
                .getOrNull()
                ?.let { updatedCacheJson ->
                    DeviceCacheHelper.putString(
                        deviceId,
                        channelId,
                        needUserId,
                        businessType,
                        updatedCacheJson
                    )
                }
        }
        withContext(Dispatchers.Main) { callback(data) }
    }

    val networkError = networkResult.exceptionOrNull()
    if (networkError != null) {
        // For example, skip=true with a cached value drops the error silently, while skip=false
        // always reports it.
        val shouldReportError = !(skipOnErrorWhenHadCache && hadCacheBeforeRequest)
        if (shouldReportError) {
            runCatching {
                // A failure to remove the cache is ignored, so errorCallback still runs.
                if (isClearCacheOnError) {
                    DeviceCacheHelper.remove(
                        deviceId,
                        channelId,
                        needUserId,
                        businessType,
                    )
                }
            }
            withContext(Dispatchers.Main) { errorCallback(networkError) }
        }
    }
}

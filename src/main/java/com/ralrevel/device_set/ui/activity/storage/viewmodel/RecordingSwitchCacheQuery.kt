/*
 * Runs a cache-then-network query for one recording switch. A cached Boolean that parses is
 * reported first on the main thread. The device ability API is then queried, and its parsed status
 * is cached and reported. Separate id sets address the cache for reading, writing and clearing.
 * When both the cache and the request succeed, onSuccess fires twice in one call.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.bean.getStatusFromAbilityStatusInfo
import com.ralrevel.device_set.logic.DeviceSetApi
import com.galtedex.core.utils.GsonUtils
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 录像类型开关查询的「先读缓存 -> 再拉网络 -> 写缓存 -> 回调」通用流程。
 *
 * 1) 缓存读取或解析失败都按未命中处理；命中时先在主线程回调缓存值。
 * 2) 网络请求结果通过 getStatusFromAbilityStatusInfo 解析，成功后写缓存，再在主线程回调。
 * 3) 请求失败时，若未设置 skipOnErrorWhenHadCache 或没有缓存，
 *    按 isClearCacheOnError 清除缓存，并在主线程回调失败。
 */
suspend fun queryRecordingSwitchWithCache(
    skipOnErrorWhenHadCache: Boolean,
    cacheDeviceId: String,
    cacheChannelId: String,
    cacheNeedUserId: Boolean,
    cacheBusinessType: String,
    statusDeviceId: String,
    chlId: Int,
    type: String,
    putChannelId: String,
    putDeviceId: String,
    putBusinessType: String,
    putNeedUserId: Boolean,
    isClearCacheOnError: Boolean,
    clearDeviceId: String,
    clearChannelId: String,
    clearNeedUserId: Boolean,
    clearBusinessType: String,
    onSuccess: ((Boolean, Any?) -> Unit)? = null,
    onFailure: ((Boolean, Any?) -> Unit)? = null
) {
    // A read error, a parse error or an empty string all give null, so each counts as a cache
    // miss.
    val cached = runCatching {
        val cachedJson = DeviceCacheHelper.getString(
            cacheDeviceId,
            cacheChannelId,
            cacheNeedUserId,
            cacheBusinessType
        )
        if (cachedJson.isNotEmpty()) {
            runCatching {
                GsonUtils.fromJsonType<Any>(
                    cachedJson,
                    object : TypeToken<Boolean>() {}.type
                )
            }.getOrNull()
        } else {
            null
        }
    }.getOrNull()
    val hadCache = cached != null
    if (cached != null) {
        withContext(Dispatchers.Main) { onSuccess?.invoke(true, cached) }
    }
    val result = runCatching {
        val list = ArrayList<String>()
        val channelTypes = ArrayList<String>()
        val map = HashMap<String, List<String>>()
        // chlId 为 -1 表示设备本身，否则按通道号查询
        if (chlId == -1) {
            list.add(type)
        } else {
            channelTypes.add(type)
            map[chlId.toString()] = channelTypes
        }
        val status = DeviceSetApi.queryDeviceAbilityEnable(
            statusDeviceId,
            list,
            map
        )
        // An exception from the API call or from parsing is held in result, so it does not leave
        // this function.
        getStatusFromAbilityStatusInfo(
            status,
            type,
            chlId
        )
    }
    result.onSuccess { extraStatus ->
        // 先写缓存，再切到主线程回调。
        runCatching {
            runCatching {
                GsonUtils.toJson3(extraStatus)
            }.getOrNull()?.let {
                DeviceCacheHelper.putString(
                    putDeviceId,
                    putChannelId,
                    putNeedUserId,
                    putBusinessType,
                    it
                )
            }
        }
        withContext(Dispatchers.Main) { onSuccess?.invoke(true, extraStatus) }
    }
    val throwable = result.exceptionOrNull()
    // If skipOnErrorWhenHadCache is true and a cached value was already reported, a failed request
    // adds nothing. With no cache, onFailure is called.
    if (throwable != null && (!skipOnErrorWhenHadCache || !hadCache)) {
        runCatching {
            // The cache entry is cleared only when isClearCacheOnError is set, and any error while
            // removing it is ignored.
            if (isClearCacheOnError) {
                DeviceCacheHelper.remove(
                    clearDeviceId,
                    clearChannelId,
                    clearNeedUserId,
                    clearBusinessType
                )
            }
        }
        withContext(Dispatchers.Main) { onFailure?.invoke(false, null) }
    }
}

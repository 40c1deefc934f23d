/*
 * Loads data offline-first: a cached value, if any, is shown before a network request, whose
 * result is then saved and shown. The main function does the work on the IO dispatcher and
 * switches to Main for every callback, so the cached value and the fresh value arrive in that
 * order. The device-cache variant plugs JSON read, write and remove on DeviceCacheHelper into it.
 * The network-only variant skips caching altogether.
 */
package com.ralrevel.cache

import com.google.gson.reflect.TypeToken
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 离线优先拉取：先读缓存并展示，再请求接口写回缓存并展示。
 *
 * 出参说明：
 * - [onSuccess] 参数①：Boolean，true=缓存数据回调；false=接口数据回调。
 * - [onSuccess] 参数②：T，缓存数据或请求结果。
 * - [onError] 参数①：Throwable，异常类型。
 *
 * [skipOnErrorWhenHadCache]：为 true 时，若接口失败且 [loadCache] 已命中缓存，
 * 则**不调用** [clearCacheOnError] 与 [onError]，界面上保持已展示的缓存。
 *
 * 回调均切到主线程执行。
 */
suspend inline fun <T> queryCacheThenRequest(
    crossinline loadCache: () -> T?,
    crossinline onSuccess: (Boolean, T) -> Unit,
    crossinline request: suspend () -> T,
    crossinline saveCache: (T) -> Unit,
    skipOnErrorWhenHadCache: Boolean = false,
    crossinline clearCacheOnError: () -> Unit,
    crossinline onError: (Throwable) -> Unit
): Unit = withContext(Dispatchers.IO) {
    // A throwing loadCache counts as a cache miss rather than failing the whole call.
    val cached = runCatching { loadCache() }.getOrNull()
    // Recorded before the request so the failure branch can still tell whether the UI already
    // shows cached data.
    val hadCache = (cached != null)
    if (cached != null) {
        withContext(Dispatchers.Main) {
            onSuccess(true, cached)
        }
    }
    runCatching { request() }
        .onSuccess { data ->
            // 写缓存失败不影响回调
            runCatching { saveCache(data) }
            withContext(Dispatchers.Main) {
                onSuccess(false, data)
            }
        }
        .onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            // Example: skip=true with a cache hit means no clearing and no onError. skip=true with
            // a miss still reports the error.
            val canSkip = skipOnErrorWhenHadCache && hadCache
            if (!canSkip) {
                // A clearing failure is swallowed so onError is still delivered.
                runCatching { clearCacheOnError() }
                withContext(Dispatchers.Main) {
                    onError(throwable)
                }
            }
        }
}

/**
 * 仅走网络、无磁盘缓存。成功时[onSuccess]，失败时[onError]，均切到主线程。
 */
suspend inline fun <T> queryOnlyRequest(
    crossinline request: suspend () -> T,
    crossinline onSuccess: (T) -> Unit,
    crossinline onError: (Throwable) -> Unit
): Unit = withContext(Dispatchers.IO) {
    // Success and failure are both delivered on Main, and no cache is read or written.
    runCatching { request() }
        .onSuccess { data ->
            withContext(Dispatchers.Main) {
                onSuccess(data)
            }
        }
        .onFailure { throwable ->
            withContext(Dispatchers.Main) {
                onError(throwable)
            }
        }
}

/**
 * 与 [queryCacheThenRequest] 相同语义，缓存经 [DeviceCache] 以 JSON 读写（[GsonUtils] 解析）。
 */
suspend inline fun <reified T> queryDeviceCacheThenRequest(
    deviceId: String,
    channelId: String,
    needUserId: Boolean,
    businessType: String,
    crossinline onSuccess: (Boolean, T) -> Unit,
    crossinline onError: (Throwable) -> Unit,
    crossinline request: suspend () -> T,
    skipOnErrorWhenHadCache: Boolean = false,
    isClearCacheOnError: Boolean = true
): Unit = queryCacheThenRequest(
    loadCache = {
        val json = DeviceCacheHelper.getString(deviceId, channelId, needUserId, businessType)
        if (json.isNotEmpty()) {
            runCatching {
                // T is reified, so the TypeToken keeps the full generic type at each call site.
                val type = object : TypeToken<T>() {}.type
                GsonUtils.instance.parseType<T>(json, type)
            }.getOrNull()
        } else {
            // An empty stored string is treated the same as a cache miss.
            null
        }
    },
    onSuccess = onSuccess,
    request = { request() },
    saveCache = { data ->
        runCatching { GsonUtils.instance.toJson3(data) }.getOrNull()?.let { json ->
            DeviceCacheHelper.putString(
                deviceId,
                channelId,
                needUserId,
                businessType,
                json
            )
        }
    },
    skipOnErrorWhenHadCache = skipOnErrorWhenHadCache,
    clearCacheOnError = {
        if (isClearCacheOnError) {
            // Only runs when isClearCacheOnError is true. The wrapper's runCatching absorbs any
            // failure here.
            DeviceCacheHelper.remove(
                deviceId,
                channelId,
                needUserId,
                businessType
            )
        }
    },
    onError = onError
)

/*
 * Shows the stored recording plan and caps first, then fetches fresh ones so the screen can
 * update. queryCacheThenRequest reads both entries from DeviceCache under deviceId and passes them
 * to callback on the main thread. It then fetches through requestPlanAndCaps, stores the results
 * under cacheDeviceId, and calls callback or errorCallback on the main thread. Errors from cache
 * reads, parsing and writes are swallowed, so they never stop the request.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.cache.DeviceCache
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import com.ralrevel.device_set.ui.activity.storage.RecordModeCaps
import com.ralrevel.device_set.ui.activity.storage.RecordPlanAndCaps
import com.galtedex.core.utils.GsonUtils
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * 先读取缓存并回调，再发起请求；请求成功后写入缓存并回调，失败时按需回调错误。
 */
internal suspend fun queryCacheThenRequest(
    skipOnErrorWhenHadCache: Boolean,
    isRefreshRecordMode: Boolean,
    deviceId: String,
    callback: ((Boolean, LightTimeSectionInfo?, RecordModeCaps?) -> Unit)?,
    isRefreshRequest: Boolean,
    requestDeviceId: String,
    channelIdList: List<Int>,
    cacheDeviceId: String,
    isRefreshWriteCache: Boolean,
    errorCallback: ((Boolean, LightTimeSectionInfo?, RecordModeCaps?) -> Unit)?
) {
    // A cached result exists only when isRefreshRecordMode is set and the plan parses; caps may
    // still be null, and any thrown error gives null.
    val cached: RecordPlanAndCaps? = runCatching {
        if (!isRefreshRecordMode) return@runCatching null
        val planJson = DeviceCache.getString(deviceId, "", false, "DEVICE_STORAGE_RECORD_PLAN")
        val plan = planJson.takeIf { it.isNotEmpty() }?.let {
            runCatching { GsonUtils.parseType<LightTimeSectionInfo?>(it, cachedPlanType()) }
                .getOrNull()
        }
        val capsJson = DeviceCache.getString(deviceId, "", false, "DEVICE_STORAGE_RECORD_CAPS")
        val caps = capsJson.takeIf { it.isNotEmpty() }?.let {
            runCatching { GsonUtils.parseType<RecordModeCaps>(it, cachedCapsType()) }
                .getOrNull()
        }
        if (plan != null) RecordPlanAndCaps(plan, caps) else null
    }.getOrNull()

    if (cached != null) deliverCachedResult(cached, callback)

    // A failed request becomes a Result failure instead of throwing, so the failure branch can
    // decide whether to report it.
    val reqResult: Result<RecordPlanAndCaps?> = runCatching {
        coroutineScope {
            requestPlanAndCaps(isRefreshRequest, requestDeviceId, channelIdList)
        }
    }

    reqResult
        .onSuccess { result ->
            runCatching {
                // The plan is serialized and stored only when the request returned one; a
                // serialization error just skips the write.
                result?.plan?.let { runCatching { GsonUtils.toJson3(it) }.getOrNull() }?.let { json ->
                    DeviceCache.putString(
                        cacheDeviceId,
                        "",
                        false,
                        "DEVICE_STORAGE_RECORD_PLAN",
                        json
                    )
                }
                // The plan is written on success when present, caps only when isRefreshWriteCache
                // is set.
                if (isRefreshWriteCache) {
                    runCatching { GsonUtils.toJson3(result?.caps) }.getOrNull()?.let { json ->
                        DeviceCache.putString(
                            cacheDeviceId,
                            "",
                            false,
                            "DEVICE_STORAGE_RECORD_CAPS",
                            json
                        )
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // The second callback is skipped when a cached result was already delivered and
                // the request returned no plan. For example, isRefreshRequest false gives a null
                // plan, so the cached data stays on screen.
                if (result?.plan != null || cached == null) {
                    callback?.invoke(true, result?.plan, result?.caps)
                }
            }
        }
        .onFailure {
            // Errors are reported unless skipOnErrorWhenHadCache is set and a cached result was
            // already shown.
            if (!skipOnErrorWhenHadCache || cached == null) {
                withContext(Dispatchers.Main) {
                    errorCallback?.invoke(false, null, null)
                }
            }
        }
}

internal fun cachedPlanType(): Type = LightTimeSectionInfo::class.java

internal fun cachedCapsType(): Type = RecordModeCaps::class.java

internal suspend fun deliverCachedResult(
    cached: RecordPlanAndCaps,
    callback: ((Boolean, LightTimeSectionInfo?, RecordModeCaps?) -> Unit)?
) = withContext(Dispatchers.Main) {
    // The success flag is true here too, so callers see cached and fresh data the same way.
    callback?.invoke(true, cached.plan, cached.caps)
}

internal suspend fun requestPlanAndCaps(
    isRefresh: Boolean,
    deviceId: String,
    channelIdList: List<Int>
): RecordPlanAndCaps? {
    // With isRefresh false no request is made, and a RecordPlanAndCaps holding two nulls is
    // returned rather than null. Otherwise the plan and then the caps are fetched one after the
    // other, and an exception from either propagates.
    val plan = when {
        isRefresh -> {
            queryPlanTask(deviceId, channelIdList)
        }
        else -> null
    }
    val caps = when {
        isRefresh -> {
            queryCapsTask(deviceId)
        }
        else -> null
    }
    return RecordPlanAndCaps(plan, caps)
}

/*
 * Reads a cached record plan and capabilities for a device and hands them to the UI first. It then
 * fetches both from the device API, writes them to the cache and reports them again. The cache is
 * read under readableKey but written under writeKey. As a result, callback can fire twice, first
 * with cached data and then with fresh data, and each call runs on the Main dispatcher.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import com.ralrevel.device_set.ui.activity.storage.RecordModeCaps
import com.ralrevel.device_set.ui.activity.storage.RecordPlanAndCaps
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// Delivers the cached record plan and caps first, then queries the device, caches the answer and reports it.
internal suspend fun SmbStorageManagerViewModel.queryCacheThenRequest(
    skipOnErrorWhenHadCache: Boolean,
    isCheckPlan: Boolean,
    readableKey: String,
    callback: RecordPlanCallback?,
    isCheckCaps: Boolean,
    deviceId: String,
    channelIdList: List<Int>,
    writeKey: String,
    isRefreshRecordMode: Boolean,
    callbackFinal: RecordPlanCallback?
) {
    // Any exception while reading the cache becomes null, so a broken cache falls through to the
    // network request instead of aborting it.
    val cacheHit = runCatching {
        if (isCheckPlan) {
            val planCache =
                DeviceCacheHelper.getString(
                    readableKey,
                    "",
                    false,
                    com.ralrevel.cache.DeviceCacheBusinessType.DEVICE_STORAGE_RECORD_PLAN.name
                )
            val plan =
                if (planCache.isNotEmpty())
                    // An empty string means nothing is stored, and malformed JSON decodes to null
                    // rather than throwing.
                    runCatching {
                        GsonUtils.instance.fromJsonType(planCache, LightTimeSectionInfo::class.java)
                    }.getOrNull()
                else null
            val capsCache =
                DeviceCacheHelper.getString(
                    readableKey,
                    "",
                    false,
                    com.ralrevel.cache.DeviceCacheBusinessType.DEVICE_STORAGE_RECORD_CAPS.name
                )
            val caps =
                if (capsCache.isNotEmpty())
                    runCatching {
                        GsonUtils.instance.fromJsonType(capsCache, RecordModeCaps::class.java)
                    }.getOrNull()
                else null
            // Only a cached plan counts as a hit: caps alone yield null, while a plan without caps
            // is delivered with null caps.
            plan?.let { RecordPlanAndCaps(plan = it, caps = caps) }
        } else null
    }.getOrNull()
    // This is captured before the request so the error branch can tell whether the UI already
    // showed cached data.
    val hadCache = cacheHit != null
    if (cacheHit != null) {
        withContext(Dispatchers.Main) { callback?.invoke(true, cacheHit.plan, cacheHit.caps) }
    }
    val apiResult = runCatching {
        // Both queries run concurrently inside this scope, and if either fails the other is
        // cancelled and runCatching captures the failure.
        coroutineScope {
            val planTask = async { queryPlanTask(deviceId, channelIdList) }
            // When isCheckCaps is false, caps are never requested and the result carries null
            // caps.
            val capsTask = if (isCheckCaps) async { queryCapsTask(deviceId) } else null
            RecordPlanAndCaps(plan = planTask.await(), caps = capsTask?.await())
        }
    }
    apiResult.onSuccess { result ->
        runCatching {
            val planStr = runCatching { GsonUtils.instance.toJson3(result?.plan) }.getOrNull()
            if (planStr != null) {
                DeviceCacheHelper.putString(
                    writeKey,
                    "",
                    false,
                    com.ralrevel.cache.DeviceCacheBusinessType.DEVICE_STORAGE_RECORD_PLAN.name,
                    planStr
                )
            }
            // Caps are written only when isRefreshRecordMode is set, independent of isCheckCaps.
            if (isRefreshRecordMode) {
                val capsStr = runCatching { GsonUtils.instance.toJson3(result?.caps) }.getOrNull()
                if (capsStr != null) {
                    DeviceCacheHelper.putString(
                        writeKey,
                        "",
                        false,
                        com.ralrevel.cache.DeviceCacheBusinessType.DEVICE_STORAGE_RECORD_CAPS.name,
                        capsStr
                    )
                }
            }
        }
        withContext(Dispatchers.Main) {
            // Success is reported through callback, never through callbackFinal.
            callback?.invoke(true, result?.plan, result?.caps)
        }
    }
    apiResult.exceptionOrNull()?.let {
        // For example, if skipOnErrorWhenHadCache is true and a cached plan was shown, a failed
        // request stays silent; otherwise callbackFinal receives (false, null, null).
        if (!skipOnErrorWhenHadCache || !hadCache) {
            withContext(Dispatchers.Main) { callbackFinal?.invoke(false, null, null) }
        }
    }
}

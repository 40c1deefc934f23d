/*
 * Sends a storage record plan to the device API and hands the outcome to notify helpers on the
 * main thread. On success it first caches a separate copy of the section info under the device's
 * record plan business type, then reports the API result. When the call throws, it runs the
 * failure helper with failureCallback. That happens unless errors are skipped and cached data was
 * already reported.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.logic.DeviceSetApi
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 实际发起设置请求（可能分两轮：先缓存通知、再请求API）
 */
suspend fun configStorageRecordPlanRequest(
    viewModel: SmbStorageManagerViewModel,
    deviceId: String,
    isModeSwitching: Boolean,
    callback: ((Boolean) -> Unit)?,
    lightTimeSectionInfo: LightTimeSectionInfo,
    pDeviceID: String,
    cacheLightTimeSectionInfo: LightTimeSectionInfo,
    failureCallback: ((Boolean) -> Unit)?,
    skipOnErrorWhenHadCache: Boolean
) {
    // 此请求不读取缓存，缓存值始终为 null
    val fromCacheSuccess = runCatching<Boolean?> {
        null
    }.getOrNull()?.let { cached ->
        withContext(Dispatchers.Main) {
            configStorageRecordPlanNotifyCache(cached, callback, viewModel)
        }
        true
    } ?: false

    // Exceptions from the API call are captured here instead of propagating out of this suspend
    // function.
    val apiResult = runCatching {
        DeviceSetApi.configStorageRecordPlan(deviceId, isModeSwitching, lightTimeSectionInfo)
    }

    apiResult.onSuccess { success ->
        runCatching {
            val businessType = DeviceCacheBusinessType.DEVICE_STORAGE_RECORD_PLAN.name
            val json = runCatching { GsonUtils.toJson(cacheLightTimeSectionInfo) }.getOrNull()
            if (json != null) {
                // Stores cacheLightTimeSectionInfo rather than the sent section info.
                // Serialization or save errors are swallowed, so the result is still reported.
                DeviceCacheHelper.saveCache(pDeviceID, "", false, businessType, json)
            }
        }
        withContext(Dispatchers.Main) {
            configStorageRecordPlanNotifyResult(success, callback, viewModel)
        }
    }

    val throwable = apiResult.exceptionOrNull()
    // For example, an exception with skipOnErrorWhenHadCache true still notifies, because
    // fromCacheSuccess is false here. With no exception, nothing is sent.
    val shouldNotifyFailure = throwable != null && (!skipOnErrorWhenHadCache || !fromCacheSuccess)
    if (shouldNotifyFailure) {
        runCatching { }
        withContext(Dispatchers.Main) { configStorageRecordPlanFailure(throwable, failureCallback, viewModel) }
    }
}

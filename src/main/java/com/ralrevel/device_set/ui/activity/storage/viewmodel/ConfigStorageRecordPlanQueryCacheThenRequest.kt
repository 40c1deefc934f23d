/*
 * Sends a storage record-plan setting for a device and delivers the outcome on the main thread.
 * Any cached value would be reported first. The request then runs; on success the separate cache
 * object is saved as JSON under the cache device ID, the success flag goes to callBack and loading
 * is hidden. On failure errorCallback gets false, unless a cache was shown and skipping was asked
 * for.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.cache.DeviceCache
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import com.galtedex.core.utils.GsonUtils
import device.settings.DeviceSettingsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询缓存并在返回后更新，或触发缓存更新
 * @param skipOnErrorWhenHadCache 若为 true 且之前有缓存展示，则 error 不回调失败
 */
internal suspend fun SmbStorageManagerViewModel.configStorageRecordPlanQueryCacheThenRequest(
    deviceId: String, isModeSwitching: Boolean, lightTimeSectionInfo: LightTimeSectionInfo?,
    cacheDeviceId: String, // 用于写入设备缓存的ID
    cacheLightTimeSectionInfo: LightTimeSectionInfo?, // 用于写入设备缓存的对象
    skipOnErrorWhenHadCache: Boolean,
    callBack: ((Boolean) -> Unit)?,
    errorCallback: ((Boolean) -> Unit)?
) {
    // 此请求的缓存查询始终返回空
    val cached = runCatching<Any?> { null }.getOrNull()
    val hadCache = cached != null
    if (cached != null) {
        // 主线程中回调缓存数据
        withContext(Dispatchers.Main) {
            configStorageRecordPlanCacheHit(cached, callBack)
        }
    }

    // Any exception from the request is caught here and routed to onFailure, and its Boolean
    // result becomes the success flag.
    runCatching {
        DeviceSettingsApi.configStorageRecordPlan(
            deviceId,
            isModeSwitching,
            lightTimeSectionInfo,
        )
    }.onSuccess {
        // The outer catch keeps a failing cache write from blocking the success callback, and a
        // failed serialization yields null, which skips the write.
        runCatching {
            runCatching {
                GsonUtils.toJson3(cacheLightTimeSectionInfo)
            }.getOrNull()?.let { json ->
                DeviceCache
                    .putString(
                        cacheDeviceId,
                        "",
                        false,
                        "DEVICE_STORAGE_RECORD_PLAN",
                        json
                    )
            }
        }

        // 主线程中调用成功回调
        withContext(Dispatchers.Main) {
            configStorageRecordPlanCacheSuccess(it, callBack)
        }
    }.onFailure { exception ->
        if (!skipOnErrorWhenHadCache || !hadCache) {
            // 主线程中调用错误回调
            withContext(Dispatchers.Main) {
                configStorageRecordPlanErrorCallback(exception, errorCallback)
            }
        }
    }
}

/** A cached result of this request: its success flag goes to the caller. */
private fun configStorageRecordPlanCacheHit(cached: Any, callBack: ((Boolean) -> Unit)?) {
    // Throws ClassCastException if the cached value is not a Boolean.
    callBack?.invoke(cached as Boolean)
}

/** The request's result goes to the caller, then the loading indicator is hidden. */
private fun SmbStorageManagerViewModel.configStorageRecordPlanCacheSuccess(success: Boolean, callBack: ((Boolean) -> Unit)?) {
    callBack?.invoke(success)
    showLoading.postValue(false)
}

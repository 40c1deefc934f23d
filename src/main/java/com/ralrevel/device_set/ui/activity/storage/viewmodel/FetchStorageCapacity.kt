/*
 * Loads a device's storage capacity cache-first: a parseable cached copy goes to the success
 * callback on the main thread, and then the device API is called. A response whose status is
 * normal or StorageHealthAlarm, ignoring case, is cached, and every successful response reaches
 * the success callback. A failure goes to handleStorageCapacityError unless
 * skipOnErrorWhenHadCache is set and cached data was already shown.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.bean.DeviceStorageBean
import com.ralrevel.device_set.logic.DeviceSetApi
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询存储容量信息：
 * - 首先读取缓存并优先回调
 * - 随后发起网络请求，成功且状态正常时写入缓存；根据策略在有缓存时跳过错误提示
 */
suspend fun SmbStorageManagerViewModel.fetchStorageCapacity(
    deviceId: String,
    successCallback: ((DeviceStorageBean?) -> Unit)?,
    errorCallback: ((String, Int?) -> Unit)?,
    skipOnErrorWhenHadCache: Boolean
) {
    // Becomes true only when the cached JSON parsed into a bean, and it decides whether errors are
    // suppressed below.
    var hasCache = false

    // 先查询缓存并回调
    kotlin.runCatching {
        val cachedStr = DeviceCacheHelper.getString(
            deviceId, "", false, DeviceCacheBusinessType.DEVICE_STORAGE_CAPACITY_INFO.name
        )
        if (cachedStr.isNotEmpty()) {
            val typeToken = object : TypeToken<DeviceStorageBean>() {}.type
            // A corrupt cache entry becomes null and is ignored instead of stopping the load.
            kotlin.runCatching {
                GsonUtils.fromJsonType<DeviceStorageBean>(cachedStr, typeToken)
            }.getOrNull()
        } else null
    }.onSuccess { cachedBean ->
        if (cachedBean != null) {
            hasCache = true
            withContext(Dispatchers.Main) {
                notifyCachedStorageCapacity(cachedBean, successCallback)
            }
        }
    }

    val resultAPI = kotlin.runCatching {
        DeviceSetApi.deviceStorage(deviceId)
    }

    resultAPI.onSuccess { resultBean ->
        kotlin.runCatching {
            // Other statuses and a null response are still delivered but not cached, so any older
            // cached value stays.
            if (resultBean?.status.equals("normal", true) || resultBean?.status.equals("StorageHealthAlarm", true)) {
                val jsonStr = kotlin.runCatching {
                    GsonUtils.toJson3<DeviceStorageBean>(resultBean)
                }.getOrNull()
                jsonStr?.let {
                    DeviceCacheHelper.putString(
                        deviceId, "", false, DeviceCacheBusinessType.DEVICE_STORAGE_CAPACITY_INFO.name, it
                    )
                }
            }
        }
        // Runs even if caching threw, because the runCatching above swallows that failure.
        withContext(Dispatchers.Main) {
            notifyStorageCapacityResponse(resultBean, successCallback)
        }
    }.onFailure { error ->
        if (!skipOnErrorWhenHadCache || !hasCache) {
            withContext(Dispatchers.Main) {
                handleStorageCapacityError(error, errorCallback, deviceId, hasCache)
            }
        }
    }
}

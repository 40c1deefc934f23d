/*
 * Turns a failed storage-capacity request into an error callback with an error code and a vendor
 * number read from the exception's error data. Five specific codes always report the error and
 * drop the cached capacity. Any other code is reported only when no cached data was shown.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.DMSSErrorCode
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import org.json.JSONObject

/**
 * 处理查询存储容量接口的错误回调：
 * - 根据错误码进行回调与缓存清理
 * - 仅在没有本地缓存或特定错误码时回调提示错误
 */
internal fun SmbStorageManagerViewModel.handleStorageCapacityError(
    error: Throwable,
    errorCallback: ((String, Int?) -> Unit)?,
    deviceId: String,
    hasCache: Boolean
) {
    // Exceptions that are not business exceptions are reported under the generic code "1".
    val errorCode = when (error) {
        is BusinessException -> error.errorCode
        else -> "1"
    }

    val vendor = if (error is BusinessException) {
        runCatching {
            val errorDataJson = error.errorData
            // errorData may be a JSONObject or a JSON string, and null, missing or unparseable
            // data gives vendor 0.
            val errorData = if (errorDataJson is JSONObject) errorDataJson else JSONObject((errorDataJson as String?) ?: "")
            if (errorData.has("vendor")) errorData.optInt("vendor") else 0
        }.getOrElse { 0 }
    } else 0

    when (errorCode) {
        DMSSErrorCode.cacheInvalidatingErrorCode1(), DMSSErrorCode.cacheInvalidatingErrorCode2(),
        DMSSErrorCode.cacheInvalidatingErrorCode3(), DMSSErrorCode.cacheInvalidatingErrorCode4(),
        DMSSErrorCode.cacheInvalidatingErrorCode5() -> {
            errorCallback?.invoke(errorCode, vendor)
            DeviceCacheHelper.remove(deviceId, "", businessType = DeviceCacheBusinessType.DEVICE_STORAGE_CAPACITY_INFO.name)
        }
        else -> {
            if (!hasCache) {
                errorCallback?.invoke(errorCode, vendor)
            }
        }
    }
}

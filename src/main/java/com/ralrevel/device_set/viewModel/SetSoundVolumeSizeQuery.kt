/*
 * Sends the sound-volume update through DeviceSetApi and reports the outcome on the main thread. A
 * cache hit would report success first, and with skipOnErrorWhenHadCache set it also suppresses
 * the later error report. When the reply is a Boolean, cacheData is converted by GsonUtils and
 * stored under deviceId, channelId and cacheKey before successCallback runs.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.logic.DeviceSetApi
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 执行 setSoundVolumeSizeQuery 查询
 */
internal suspend fun setSoundVolumeSizeQuery(
    skipOnErrorWhenHadCache: Boolean,
    successCallback: ((Boolean) -> Unit)?,
    serialNumber: String,
    channelNo: String,
    soundDev: String,
    voiceChatVolume: String,
    deviceId: String,
    channelId: String,
    cacheKey: String,
    cacheData: String,
    errorCallback: ((Boolean) -> Unit)?
)
{
    var cacheHit = false

    val cachedData: Any? = null

    cacheHit = cachedData != null
    if (cacheHit) {
        withContext(Dispatchers.Main) {
            setSoundVolumeSizeCacheHit(cachedData!!, successCallback)
        }
    }

    // runCatching turns any thrown exception into a failed Result, so exactly one of the success
    // and error branches below runs.
    val result = runCatching {
        DeviceSetApi.setSoundVolumeSize(serialNumber, channelNo, soundDev, voiceChatVolume)
    }

    if (result.isSuccess) {
        val data = result.getOrNull()
        try {
            // Caching is best-effort: a failed conversion stores nothing, and other throws are
            // swallowed, so success is still reported.
            if (data is Boolean) {
                val cacheKeyStr = channelId.toString()
                val cacheDataMap = runCatching {
                    GsonUtils.toJson3(cacheData)
                }.getOrNull()
                if (cacheDataMap != null) {
                    DeviceCacheHelper.putString(
                        deviceId,
                        cacheKeyStr,
                        false,
                        cacheKey,
                        cacheDataMap
                    )
                }
            }
        } catch (e: Throwable) {
            // ignore
        }
        withContext(Dispatchers.Main) {
            setSoundVolumeSizeSuccess(result.getOrNull(), successCallback)
        }
    }

    val ex = result.exceptionOrNull()
    if (ex != null) {
        // Example: skip set and a cache hit gives false here, so errorCallback is not called.
        val shouldCallError = !(skipOnErrorWhenHadCache && cacheHit)
        if (shouldCallError) {
            withContext(Dispatchers.Main) {
                setSoundVolumeSizeFailure(ex, errorCallback)
            }
        }
    }
}

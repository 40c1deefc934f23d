/*
 * Delivers any cached ability state to the callback first, then asks the server to switch one
 * ability on or off for one device channel. On success it stores cacheState as JSON and passes the
 * server's result to callback. On failure it notifies callback1, unless errors are skipped while a
 * cache exists.
 */
package com.ralrevel.device_set.viewModel

import android.util.SparseArray
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.bean.AbilityStatusInfo
import com.ralrevel.device_set.logic.DeviceSetApi
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceSetViewModel.queryCacheThenRequest(
    skipOnErrorWhenHadCache: Boolean,
    callback: ((state: Boolean, refresh: Boolean) -> Unit)?,
    orgState: Boolean,
    type: String,
    state: Boolean,
    channelId: Int,
    deviceId: String,
    deviceId1: String,
    channelId1: Int,
    businessType: String,
    cacheState: Boolean,
    callback1: ((Boolean, Boolean) -> Unit)?
) {
    // No cache lookup is supplied here, so the cached value is always null
    val cache = runCatching<Boolean?> { null }.getOrNull()
    // Later decides whether a request failure is reported.
    val hasCache = cache != null

    cache?.let {
        withContext(Dispatchers.Main) { callback.cacheHitCallback(it, orgState) }
    }

    runCatching {
        val ability = AbilityStatusInfo()

        // The same type key gets "on" or "off" in both the device map and the channel entry, so
        // state true gives type to "on".
        val deviceMap = HashMap<String, String>().apply { put(type, if (state) "on" else "off") }
        ability.deviceMap = deviceMap

        val channelMap = HashMap<String, String>().apply { put(type, if (state) "on" else "off") }
        val channelArray = SparseArray<HashMap<String, String>>().apply { put(channelId, channelMap) }
        ability.channelArray = channelArray

        // This call's result becomes data in onSuccess, and any exception here goes to onFailure.
        DeviceSetApi.configDeviceAbilityEnable(deviceId, channelId.toString(), ability)
    }.onSuccess { data ->
        runCatching {
            // If serialization fails, json is null and nothing is written. Errors from putString
            // are absorbed by the outer runCatching, so the success callback still runs.
            val json = runCatching { GsonUtils.instance.toJson3(cacheState) }.getOrNull()
            if (json != null) {
                // Writes under deviceId1 and channelId1, not the ids used for the request.
                DeviceCacheHelper.putString(deviceId1, channelId1.toString(), false, businessType, json)
            }
        }
        withContext(Dispatchers.Main) { callback.requestSuccessCallback(data, orgState) }
    }.onFailure { e ->
        if (!skipOnErrorWhenHadCache || !hasCache) {
            withContext(Dispatchers.Main) {
                callback1.requestFailureCallback(e, this@queryCacheThenRequest)
            }
        }
    }
}

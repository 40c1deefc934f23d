/*
 * Loads a device's OSD data with cached data first. A cached DataBean stored under
 * "QUERY_DEVICE_OSD" is posted to the callback in a main-thread coroutine, then queryOsd is
 * called. That response is delivered, and written back to the cache, in another main-thread
 * coroutine. Because each callback is launched rather than awaited, delivery can happen after this
 * function has returned.
 */
package com.ralrevel.device_set.viewModel

import device.settings.DefrostApi
import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceOsdResp
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCache
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reads cached OSD first, shows it immediately, then hits the network and
 * overwrites with fresh data. Both stages deliver to `callback`.
 */
suspend fun CoroutineScope.queryDeviceOsdRequest(
    deviceId: String,
    channelId: String,
    model: DeviceSetViewModel,
    callback: ((Boolean, QueryDeviceOsdResp.DataBean?) -> Unit)?,
) {
    var servedFromCache = false
    try {
        // Step 1: read cache and invoke callback ASAP.
        val json = DeviceCache.getString(deviceId, channelId, false, "QUERY_DEVICE_OSD")
        // Both an empty string and unparseable JSON count as a miss.
        val cachedOsd = if (json.isEmpty()) {
            null
        } else {
            runCatching {
                GsonUtils.parseType(json, object : TypeToken<QueryDeviceOsdResp.DataBean>() {}.type)
            }.getOrNull()
        } as QueryDeviceOsdResp.DataBean?
        cachedOsd?.let {
            servedFromCache = true
            launch(Dispatchers.Main) { callback?.invoke(true, it) }
        }

        // Step 2: network request (overwrites cache).
        val channel = if (channelId == "-1") "0" else channelId
        val response = DefrostApi.queryOsd(deviceId, channel)
        launch(Dispatchers.Main) {
            callback?.invoke(true, response)
            val jsonStr = runCatching { GsonUtils.toJson3(response) }.getOrNull()
            if (jsonStr != null) {
                DeviceCache.putString(deviceId, channelId, false, "QUERY_DEVICE_OSD", jsonStr)
            }
        }
    } catch (e: Exception) {
        // Catches failures from the cache read or from queryOsd. If cached data was already
        // served, the error is suppressed and the cache entry is kept.
        launch(Dispatchers.Main) {
            if (!servedFromCache) {
                callback?.invoke(false, null)
                model.onError(e)
                DeviceCache.remove(deviceId, channelId, businessType = "QUERY_DEVICE_OSD")
            }
        }
    }
    // Runs after both success and a caught failure.
    model.showLoading.postValue(false)
}

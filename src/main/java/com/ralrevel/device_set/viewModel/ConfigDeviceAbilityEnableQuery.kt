/*
 * Sets one on/off ability for a device channel, caches the JSON form of the value on success, and
 * reports the outcome to the caller's callbacks on the main thread.
 */
package com.ralrevel.device_set.viewModel

import android.util.SparseArray
import com.ralrevel.cache.DeviceCache
import com.ralrevel.device_set.bean.AbilityStatusInfo
import com.galtedex.core.utils.GsonUtils
import device.settings.DeviceSettingsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceSetViewModel.configDeviceAbilityEnableQuery(
    deviceId: String,
    channelId: Int,
    key: String,
    businessType: String,
    on: Boolean,
    callback: ((value: Boolean, isCache: Boolean) -> Unit)?,
    failureCallback: ((value: Boolean, isCache: Boolean) -> Unit)?,
    ignoreNetworkError: Boolean,
) {
    // No cached value is read here, so the cached callback never fires.
    val oldValue = runCatching<Boolean?> { null }.getOrNull()
    val hasCache = oldValue != null
    if (hasCache) {
        withContext(Dispatchers.Main) { cachedCallback(oldValue, callback, on) }
    }
    // The same key and "on"/"off" string go into both the device-wide map and this channel's
    // entry, so both levels carry the change.
    val result = runCatching {
        val statusInfo = AbilityStatusInfo()
        val abilityMap = hashMapOf<String, String>()
        abilityMap[key] = if (on) "on" else "off"
        statusInfo.deviceMap = abilityMap

        val channelArray = SparseArray<MutableMap<String, String>>()
        val map = hashMapOf<String, String>()
        map[key] = if (on) "on" else "off"
        channelArray.put(channelId, map)
        statusInfo.channelArray = channelArray

        DeviceSettingsApi.setAbilityStatus(deviceId, channelId.toString(), statusInfo)
    }
    if (result.isSuccess) {
        // Cache write errors are swallowed so they cannot stop the success callback below.
        runCatching {
            val json = runCatching { GsonUtils.instance.toJson(on) }.getOrNull()
            if (json != null) {
                DeviceCache.putString(
                    deviceId,
                    channelId.toString(),
                    false,
                    businessType,
                    json
                )
            }
        }
        // Passes the API's returned value, or false when it is null, together with on.
        withContext(Dispatchers.Main) { resultCallback(result.getOrNull(), callback, on) }
    }
    result.exceptionOrNull()?.let {
        // Failure is hidden only when ignoreNetworkError is set and a cached value existed; with
        // hasCache false, every failure reaches failureCallback.
        if (!ignoreNetworkError || !hasCache) {
            withContext(Dispatchers.Main) {
                this@configDeviceAbilityEnableQuery.failureCallback(it, failureCallback)
            }
        }
    }
}

/*
 * Sends a request to switch one device ability on or off. On success it caches a state and reports
 * the result to callback on the main thread. A cache step runs first, and any value it yields is
 * reported before the request. Failures go to onError unless skipOnErrorWhenHadCache is set and a
 * cached value was reported. The cache write uses its own device id, channel, business type and
 * state arguments, separate from those sent in the request.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import android.util.SparseArray
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.bean.AbilityStatusInfo
import com.ralrevel.device_set.logic.DeviceSetApi
import com.galtedex.core.utils.GsonUtils
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setDeviceRecordSwitchQueryCacheThenRequest(
    skipOnErrorWhenHadCache: Boolean,
    callback: ((Boolean, Boolean) -> Unit)?,
    flow: Boolean,
    type: String,
    state: Boolean,
    channel: Int,
    did: String,
    cacheDeviceId: String,
    cacheChannel: Int,
    cacheBusinessType: String,
    cacheState: Boolean,
    onError: ((Boolean, Boolean) -> Unit)?,
) {
    // The cache lookup for this request yields nothing, so no cached value is reported.
    val cached: Any? = runCatching<Any?> { null }.getOrNull()
    // Used on failure: when skipOnErrorWhenHadCache is set, a reported cached value suppresses the
    // error callback.
    val hadCache = cached != null
    if (cached != null) {
        withContext(Dispatchers.Main) {
            notifyCachedRecordSwitch(
                data = cached,
                callback = callback,
                enabled = flow
            )
        }
    }

    // Any exception from building or sending the request becomes a failure result that onFailure
    // below handles, instead of escaping.
    val result = runCatching {
        val abilityStatusInfo = AbilityStatusInfo()
        val store = HashMap<String, String>()
        // Example: type "localRecord" with state true gives {localRecord=on,
        // localStorageEnable=on}, while state false gives only {localRecord=off}.
        store[type] = if (state) "on" else "off"
        if (type == "localRecord" && state) {
            store["localStorageEnable"] = "on"
        }
        abilityStatusInfo.deviceMap = store
        // The same entries are repeated for the channel, keyed by the channel number.
        val store1 = SparseArray<HashMap<String, String>>()
        val map = HashMap<String, String>()
        map[type] = if (state) "on" else "off"
        if (type == "localRecord" && state) {
            map["localStorageEnable"] = "on"
        }
        store1.put(channel, map)
        abilityStatusInfo.channelArray = store1
        // The channel is sent as its decimal string, and the call's return value becomes accepted
        // below.
        DeviceSetApi.configDeviceAbilityEnable(did, channel.toString(), abilityStatusInfo)
    }

    result.onSuccess { accepted ->
        runCatching {
            // Errors in this cache write are caught, so the success notification still runs; the
            // key is the cache channel as text, e.g. 3 becomes "3".
            val key = cacheChannel.toString()
            val json = runCatching { GsonUtils.toJson3(cacheState) }.getOrNull()
            // If serialization throws or yields null, nothing is cached.
            if (json != null) {
                DeviceCacheHelper.putString(
                    cacheDeviceId,
                    key,
                    false,
                    cacheBusinessType,
                    json
                )
            }
        }
        // withContext suspends until the callback has run on the main dispatcher.
        withContext(Dispatchers.Main) {
            notifyDataRecordSwitch(
                data = accepted,
                callback = callback,
                enabled = flow
            )
        }
    }.onFailure { cause ->
        if (skipOnErrorWhenHadCache && hadCache) return@onFailure
        // The failure goes to onError, not to callback.
        withContext(Dispatchers.Main) {
            notifyRecordSwitchFailure(
                throwable = cause,
                callback = onError
            )
        }
    }
}

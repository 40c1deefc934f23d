/*
 * Checks whether one device ability, named by type, is enabled, and reports a cached Boolean
 * before the fresh result. run calls tryCache, then fetchData, then saveCache with success, or
 * failure; currHadCache carries the cache outcome into failure. Callbacks run on the main
 * dispatcher, so a cache hit followed by a successful fetch calls callback twice.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCache
import com.ralrevel.device_set.bean.getStatusFromAbilityStatusInfo
import com.galtedex.core.utils.GsonUtils
import device.settings.DeviceSettingsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RecordingDeviceQuery(

    private val callback: ((Boolean, Any?) -> Unit)?, private val failCallback: ((Boolean, Throwable?) -> Unit)?, private val type: String, private val channelIdInt: Int, private val deviceId: String, private val channelId: String,
    private val needUserId: Boolean, private val businessType: String,
    private val skipOnErrorWhenHadCache: Boolean, private val clearCacheOnError: Boolean
) {

    /**
     * Only failure reads this, to allow suppressing an error when a cached value was already
     * delivered.
     */
    private var currHadCache = false

    // Shows the cached value first, then requests fresh data and reports success or failure.
    suspend fun run() {
        val cached = tryCache()
        currHadCache = cached != null
        if (cached != null) {
            success(cached)
        }
        val result = fetchData()
        result.onSuccess {
            saveCache(it)
            success(it)
        }
        // Only a failed Result has an exception, so success and failure never both follow the
        // fetch.
        result.exceptionOrNull()?.let { failure(it) }
    }

    /**
     * A missing, empty or unparsable entry, or any cache exception, yields null and so counts as
     * no cache.
     */
    suspend fun tryCache(): Any? {
        return runCatching {
            val cache = DeviceCache.getString(deviceId, channelId, needUserId, businessType)
            if (cache.isNotEmpty())
                runCatching {
                    GsonUtils.parseType<Boolean>(cache, object : TypeToken<Boolean>() {}.type)
                }.getOrNull()
            else null
        }.getOrNull()
    }

    suspend fun fetchData(): Result<Boolean> {
        // Exceptions from the query or from reading the status become a failed Result instead of
        // propagating.
        return runCatching {
            val alarms = mutableListOf<String>()
            val channelAlarms = mutableListOf<String>()
            val channelAlarm = HashMap<String, List<String>>()
            // -1 puts type in the device-level list; otherwise it is keyed by channel number, e.g.
            // channel 3 gives {"3": [type]}.
            if (channelIdInt==-1){
                alarms.add(type)
            }else{
                channelAlarms.add(type)
                channelAlarm[channelIdInt.toString()] = channelAlarms
            }
            val status = DeviceSettingsApi.queryDeviceAbilityEnable(deviceId,alarms,channelAlarm)
            status.getStatusFromAbilityStatusInfo(type,channelIdInt)
        }
    }

    suspend fun saveCache(data: Any?) {
        // Serialization or storage errors are swallowed; a null JSON string writes nothing.
        runCatching {
            runCatching {
                GsonUtils.toJson3(data)
            }.getOrNull()?.let {
                DeviceCache.putString(deviceId, channelId, needUserId, businessType, it)
            }
        }
    }

    suspend fun success(data: Any?) {
        withContext(Dispatchers.Main) {
            callback?.invoke(true, data)
        }
    }

    suspend fun failure(e: Throwable) {
        // Returning here also leaves the cache entry intact.
        if (skipOnErrorWhenHadCache && currHadCache) {
            return
        }
        runCatching {
            if (clearCacheOnError) {
                DeviceCache.remove(deviceId, channelId, needUserId, businessType)
            }
        }
        withContext(Dispatchers.Main) {
            failCallback?.invoke(false, e)
        }
    }
}

/*
 * Reads a device's on/off state for one ability with cached data first: a cached Boolean is parsed
 * and passed to onSuccess on the main thread, then the network is queried. On success the result
 * is cached and passed to onSuccess again. On failure, onError runs unless cached data was already
 * delivered and skipOnErrorWhenHadCache is set. Reading, writing and clearing use three separate
 * key sets, and the write uses deviceId rather than cacheDeviceId.
 */
package com.ralrevel.device_set.viewModel

import device.settings.DeviceSettingsApi
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCache
import com.ralrevel.device_set.bean.getStatusFromAbilityStatusInfo
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设备能力开关状态查询。
 *
 * 缓存命中时先回调缓存数据；随后请求网络，成功则写缓存并回调，失败时按需清缓存并回调错误。
 */
suspend fun queryDeviceAbilityEnableFromCache(
    skipOnErrorWhenHadCache: Boolean,
    cacheDeviceId: String,
    cacheChannelId: String,
    cacheNeedUserId: Boolean,
    cacheBusinessType: String,
    networkChannelId: String,
    networkNeedUserId: Boolean,
    networkBusinessType: String,
    isClearCacheOnError: Boolean,
    clearDeviceId: String,
    clearChannelId: String,
    clearNeedUserId: Boolean,
    clearBusinessType: String,
    onSuccess: (suspend (Boolean) -> Unit)?,
    onError: (suspend (Throwable) -> Unit)?,
    cid: Int,
    abilityEnableType: String,
    deviceId: String
) {
    // A read or parse exception gives null, just like an empty string, so a corrupt entry counts
    // as a cache miss.
    val cached: Boolean? = runCatching {
        val json = DeviceCache.getString(cacheDeviceId, cacheChannelId, cacheNeedUserId, cacheBusinessType)
        if (json.isEmpty()) null else GsonUtils.parseType(json, object : TypeToken<Boolean>() {}.type) as Boolean?
    }.getOrNull()

    // Kept so the failure branch can stay silent when the caller already holds a cached value.
    val usedCache = cached != null
    if (cached != null) {
        withContext(Dispatchers.Main) { onSuccess?.invoke(cached) }
    }

    val net = runCatching {
        val abilityTypeList: MutableList<String> = mutableListOf()
        val abilityTypeListMap: HashMap<String, MutableList<String>> = hashMapOf()
        // When cid is -1, the type goes in the flat list with an empty map. Any other cid maps a
        // one-element list by its string: cid 3 gives {"3": [type]} and an empty list.
        if (cid == -1) {
            abilityTypeList.add(abilityEnableType)
        } else {
            val mutableList = mutableListOf(abilityEnableType)
            abilityTypeListMap[cid.toString()] = mutableList
        }
        getStatusFromAbilityStatusInfo(
            DeviceSettingsApi.queryDeviceAbilityEnable(deviceId, abilityTypeList, abilityTypeListMap),
            abilityEnableType,
            cid,
        )
    }
    // Serialization and cache-write errors are swallowed, so they can never stop the onSuccess
    // callback.
    net.onSuccess { data ->
        runCatching {
            runCatching { GsonUtils.toJson3(data) }.getOrNull()?.let { response ->
                DeviceCache.putString(deviceId, networkChannelId, networkNeedUserId, networkBusinessType, response)
            }
        }
        withContext(Dispatchers.Main) { onSuccess?.invoke(data) }
    }

    net.onFailure { e ->
        if (skipOnErrorWhenHadCache && usedCache) return@onFailure
        // Removal errors are swallowed, so onError still runs.
        runCatching {
            if (isClearCacheOnError) {
                DeviceCache.remove(clearDeviceId, clearChannelId, clearNeedUserId, clearBusinessType)
            }
        }
        withContext(Dispatchers.Main) { onError?.invoke(e) }
    }
}

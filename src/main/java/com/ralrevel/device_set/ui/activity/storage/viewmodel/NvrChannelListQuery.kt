/*
 * Caches and refreshes the NVR channel list using three separate key sets (device, channel, user
 * flag, business type): one for reading the cache, one for writing it and one for clearing it, so
 * each can target a different entry. The device's abilities choose which of three remote endpoints
 * supplies the list. The callback can therefore run twice: first with cached data, then with the
 * fresh list.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import ability.AbilityKeys
import com.google.gson.reflect.TypeToken
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.cache.DeviceCache
import com.galtedex.core.utils.GsonUtils
import device.settings.DeviceSettingsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend query for the NVR channel list.
 *
 * Reads any cached payload first and delivers it via callback on Main, then
 * requests a fresh list. On success, writes the payload back to the cache and
 * delivers it via callback on Main. On error, optionally clears the cache and
 * delivers the error via errorCallback on Main, unless skipOnErrorWhenHadCache
 * is set and cached data was already delivered.
 */
suspend fun queryNvrChannelList(
    skipOnErrorWhenHadCache: Boolean,
    readDeviceId: String,
    readChannelId: String,
    readNeedUserId: Boolean,
    readBusinessType: String,
    writeDeviceId: String,
    writeChannelId: String,
    writeNeedUserId: Boolean,
    writeBusinessType: String,
    isClearCacheOnError: Boolean,
    clearDeviceId: String,
    clearChannelId: String,
    clearNeedUserId: Boolean,
    clearBusinessType: String,
    callback: suspend (MutableList<LinkedChanelEntity>?) -> Unit,
    errorCallback: suspend (Throwable) -> Unit,
    deviceEntity: DeviceEntity?
) {
    // hadCache is true only when cached JSON parsed to a non-null list, which was then delivered;
    // read or parse failures are swallowed and count as no cache.
    val hadCache = runCatching {
        val cacheJson = DeviceCache.getString(
            readDeviceId,
            readChannelId,
            readNeedUserId,
            readBusinessType
        )
        // An empty string means no cached entry, so parsing is skipped.
        if (cacheJson.isNotEmpty()) {
            runCatching {
                // The TypeToken keeps the generic element type so Gson builds LinkedChanelEntity
                // items rather than plain maps.
                val type = object : TypeToken<MutableList<LinkedChanelEntity>>() {}.type
                GsonUtils.instance.parseType<MutableList<LinkedChanelEntity>>(cacheJson, type)
            }.getOrNull()
        } else null
    }.getOrNull()?.also { list ->
        // cache-first delivery on Main.
        withContext(Dispatchers.Main) {
            callback(list)
        }
    } != null

    val networkResult = runCatching {
        // The WiFi NVR ability is checked first, so a device that also has the normal and SMB
        // abilities still uses the WiFi endpoint; the normal endpoint needs both abilities;
        // otherwise the generic call runs, with a null id when deviceEntity is null.
        when {
            deviceEntity != null && deviceEntity.hasAbility(AbilityKeys.getWifiNvrAbility()) ->
                DeviceSettingsApi.getSmbWifiNvrChannelList(deviceEntity.deviceId)

            deviceEntity != null &&
                deviceEntity.hasAbility(AbilityKeys.getNormalNvrAbility()) &&
                deviceEntity.hasAbility(AbilityKeys.getSmbNvrAbility()) ->
                DeviceSettingsApi.getSmbNormalNvrChannelList(deviceEntity.deviceId)

            else ->
                DeviceSettingsApi.getDeviceChannelList(deviceEntity?.deviceId)
        }
    }

    if (networkResult.isSuccess) {
        val list = networkResult.getOrThrow()
        // Cache write failures are swallowed so the fresh list is still delivered; a null
        // serialization result writes nothing.
        runCatching {
            val json = runCatching { GsonUtils.instance.toJson3(list) }.getOrNull()
            if (json != null) {
                DeviceCache.putString(
                    writeDeviceId,
                    writeChannelId,
                    writeNeedUserId,
                    writeBusinessType,
                    json
                )
            }
        }
        withContext(Dispatchers.Main) {
            callback(list)
        }
    } else {
        val error = networkResult.exceptionOrNull()
        // Example: skip=true with hadCache=true reports nothing and leaves the cache intact;
        // skip=true with hadCache=false, or skip=false, optionally clears the cache and reports
        // the error.
        if (error != null && (!skipOnErrorWhenHadCache || !hadCache)) {
            if (isClearCacheOnError) {
                // Removal failures are swallowed so the error is still reported.
                runCatching {
                    DeviceCache.remove(
                        clearDeviceId,
                        clearChannelId,
                        clearNeedUserId,
                        clearBusinessType
                    )
                }
            }

            withContext(Dispatchers.Main) {
                errorCallback(error)
            }
        }
    }
}

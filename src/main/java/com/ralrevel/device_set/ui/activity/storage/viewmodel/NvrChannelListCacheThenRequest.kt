/*
 * Loads an NVR's linked channel list in two stages. A cached JSON copy, keyed by device, channel,
 * user flag and business type, is parsed and sent to notifyLoaded first. A fresh list is then
 * requested, written back to that cache and sent again. All callbacks run on the main dispatcher.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.google.gson.reflect.TypeToken
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.logic.DeviceSetApi
import com.galtedex.core.utils.GsonUtils
import app.constants.EventFeatureKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getNvrChannelListCacheThenRequest(
    skipOnErrorWhenHadCache: Boolean,
    deviceId: String,
    channelId: String,
    needUserId: Boolean,
    businessType: String,
    isClearCacheOnError: Boolean,
    notifyLoaded: (List<LinkedChanelEntity>?) -> Unit,
    notifyError: (Throwable) -> Unit,
    deviceEntity: DeviceEntity?
) {
    // Any failure reading or parsing the cache gives null, so a corrupt entry counts as no cache
    // instead of stopping the request.
    val cached = runCatching {
        val json = DeviceCacheHelper.getString(deviceId, channelId, needUserId, businessType)
        if (json.isNotEmpty()) {
            val type = object : TypeToken<List<LinkedChanelEntity>>() {}.type
            runCatching { GsonUtils.fromJsonType<List<LinkedChanelEntity>>(json, type) }.getOrNull()
        } else null
    }.getOrNull()
    // An empty cached list still counts as cache, so it can later silence the error callback.
    val hasCache = cached != null
    cached?.let { list ->
        withContext(Dispatchers.Main) { notifyLoaded(list) }
    }

    val channelListResult: Result<List<LinkedChanelEntity>?> = runCatching {
        when {
            // The wLanSearchKey ability is checked first, so a device with both sets of abilities
            // uses that endpoint; with no device entity, the generic list is requested with a null
            // id.
            deviceEntity != null && deviceEntity.hasAbility(EventFeatureKeys.wLanSearchKey) ->
                DeviceSetApi.getSmbWifiNvrChannelList(deviceEntity.deviceId)?.filterNotNull()
            deviceEntity != null && deviceEntity.hasAbility(EventFeatureKeys.deviceDiscoveryKey) &&
                deviceEntity.hasAbility(EventFeatureKeys.autoAddDevStepKey) ->
                DeviceSetApi.getSmbNormalNvrChannelList(deviceEntity.deviceId)?.filterNotNull()
            else -> DeviceSetApi.getDeviceChannelList(deviceEntity?.deviceId)
        }
    }
    // Errors while writing the cache are swallowed, so the fresh list is still delivered when
    // saving fails.
    channelListResult.onSuccess { list ->
        runCatching {
            val json = runCatching { GsonUtils.toJson3(list) }.getOrNull()
            json?.let {
                DeviceCacheHelper.putString(deviceId, channelId, needUserId, businessType, it)
            }
        }
        withContext(Dispatchers.Main) { notifyLoaded(list) }
    }.onFailure { e ->
        if (skipOnErrorWhenHadCache && hasCache) return@onFailure
        // Reached only when skipping is off or nothing was cached; clearing here keeps the next
        // call from showing the stale entry.
        runCatching {
            if (isClearCacheOnError)
                DeviceCacheHelper.remove(deviceId, channelId, needUserId, businessType)
        }
        withContext(Dispatchers.Main) { notifyError(e) }
    }
}

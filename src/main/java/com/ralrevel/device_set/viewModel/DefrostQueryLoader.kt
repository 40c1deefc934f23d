/*
 * Loads the defrost query for one device channel: a copy cached under "DEFROST_QUERY" goes to the
 * callback at once, then DefrostApi is asked and its answer is passed on and cached as JSON. The
 * live answer and any failure are posted to the main dispatcher through the given scope, while the
 * cached copy is delivered on the caller's context.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.DefrostQueryResp
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCache
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import device.settings.DefrostApi

suspend fun DeviceSetViewModel.loadDefrostQuery(
    scope: CoroutineScope,
    deviceId: String,
    channelId: String,
    callback: ((Boolean, DefrostQueryResp.DataBean?) -> Unit)?,
) {
    var fromCache = false
    try {
        // Cached state is delivered first, the device's answer follows.
        val cachedJson = DeviceCache.getString(deviceId, channelId, false, "DEFROST_QUERY")
        val cachedBean = if (cachedJson.isNotEmpty()) {
            // An unparseable cache entry becomes null, so the load goes on as if nothing were
            // cached.
            runCatching {
                GsonUtils.parseType(
                    cachedJson,
                    object : TypeToken<DefrostQueryResp.DataBean>() {}.type,
                ) as DefrostQueryResp.DataBean
            }.getOrNull()
        } else {
            null
        }
        if (cachedBean != null) {
            fromCache = true
            callback?.invoke(true, cachedBean)
        }

        val resultBean = DefrostApi.queryDefrost(deviceId, channelId)
        scope.launch(Dispatchers.Main) {
            callback?.invoke(true, resultBean)
            // If serialization fails, nothing is cached, but the callback has already received the
            // fresh result.
            runCatching { GsonUtils.toJson3(resultBean) }
                .getOrNull()
                ?.let { DeviceCache.putString(deviceId, channelId, false, "DEFROST_QUERY", it) }
        }
    } catch (e: Exception) {
        scope.launch(Dispatchers.Main) {
            // A cached answer was already shown, so the failure stays silent.
            if (fromCache) {
                return@launch
            }
            callback?.invoke(false, null)
            onError(e)
            DeviceCache.remove(deviceId, channelId, businessType = "DEFROST_QUERY")
        }
    }
}

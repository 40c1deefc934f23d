/*
 * Loads the defrost status of one device channel the same way: a parsed copy from the
 * "DEFROST_STATUS" cache entry is reported first, then DefrostApi.queryStatus supplies the live
 * state, which is reported on the main dispatcher and written back as JSON.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.DefrostStatusResp
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCache
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import device.settings.DefrostApi

suspend fun DeviceSetViewModel.loadDefrostStatus(
    scope: CoroutineScope,
    deviceId: String,
    channelId: String,
    callback: ((Boolean, DefrostStatusResp.DataBean?) -> Unit)?,
) {
    // Set only after a cached bean reached the callback; the catch block reads it to decide
    // whether the failure is reported at all.
    var fromCache = false
    try {
        // Cached state is delivered first, the device's answer follows.
        val cachedJson = DeviceCache.getString(deviceId, channelId, false, "DEFROST_STATUS")
        val cachedBean = if (cachedJson.isNotEmpty()) {
            runCatching {
                GsonUtils.parseType(
                    cachedJson,
                    object : TypeToken<DefrostStatusResp.DataBean>() {}.type,
                ) as DefrostStatusResp.DataBean
            }.getOrNull()
        } else {
            null
        }
        if (cachedBean != null) {
            fromCache = true
            callback?.invoke(true, cachedBean)
        }

        val resultBean = DefrostApi.queryStatus(deviceId, channelId)
        scope.launch(Dispatchers.Main) {
            callback?.invoke(true, resultBean)
            runCatching { GsonUtils.toJson3(resultBean) }
                .getOrNull()
                ?.let { DeviceCache.putString(deviceId, channelId, false, "DEFROST_STATUS", it) }
        }
    } catch (e: Exception) {
        scope.launch(Dispatchers.Main) {
            // A cached answer was already shown, so the failure stays silent.
            if (fromCache) {
                return@launch
            }
            callback?.invoke(false, null)
            onError(e)
            // Runs only when no cached copy was shown, so the stored entry, if any, is cleared
            // after the failure.
            DeviceCache.remove(deviceId, channelId, businessType = "DEFROST_STATUS")
        }
    }
}

/*
 * Reports defrost query data for a device channel, cached JSON first, then DeviceSetSmbApiAdapter.
 * A cache hit calls the callback at once on the caller's thread. The adapter result or exception
 * then goes to defrostQuerySuccess or defrostQueryFailure on Main, so the callback may fire twice.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.DefrostQueryResp
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun defrostQuery(
    scope: CoroutineScope,
    deviceId: String,
    channelId: String?,
    callback: ((Boolean, DefrostQueryResp.DataBean?) -> Unit)?,
    viewModel: DeviceSetViewModel
) {
    // Tells the failure path whether the caller already received cached data.
    var servedFromCache = false
    try {
        // Serve the cached bean first, then refresh from the device
        val json = DeviceCacheHelper.getString(
            deviceId,
            channelId,
            false,
            DeviceCacheBusinessType.DEFROST_QUERY.name
        )
        // An empty string means no entry, and unparsable JSON also yields null instead of
        // throwing.
        val cached = (if (json.length != 0) {
            runCatching {
                GsonUtils.fromJson<DefrostQueryResp.DataBean>(json, object : TypeToken<DefrostQueryResp.DataBean>() {}.type)
            }.getOrNull()
        } else null)
        if (cached != null) {
            servedFromCache = true
            callback?.invoke(true, cached)
        }
        val resp = DeviceSetSmbApiAdapter.getDefrostQuery(deviceId, channelId)
        scope.launch(Dispatchers.Main) {
            defrostQuerySuccess(callback, resp, deviceId, channelId)
        }
    } catch (e: Exception) {
        // Copied to a val so the coroutine sees the flag as it stood when the exception hit.
        val fromCache = servedFromCache
        scope.launch(Dispatchers.Main) {
            defrostQueryFailure(fromCache, callback, viewModel, e, deviceId, channelId)
        }
    }
}

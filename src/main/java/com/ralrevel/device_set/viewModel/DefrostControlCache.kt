/*
 * Reports success, then sets the cached defrost status to match a control action just sent. It
 * uses the same read, decode, patch and write-back steps as the configuration cache.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.DefrostStatusResp
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.galtedex.core.utils.GsonUtils

internal fun defrostControlCache(
    callback: ((Boolean) -> Unit)?,
    deviceId: String,
    channelId: String,
    action: Int
) {
    callback?.invoke(true)
    // An empty entry or unparsable JSON gives null, so no status is set.
    val oldData = DeviceCacheHelper.getString(deviceId, channelId, false, DeviceCacheBusinessType.DEFROST_STATUS.name).ifEmpty { null }?.runCatching {
        GsonUtils.instance.fromJsonType<DefrostStatusResp.DataBean?>(this, object : TypeToken<DefrostStatusResp.DataBean>() {}.type)
    }?.getOrNull()
    // Cached status follows the action just sent to the device
    oldData?.status = if (action == 0) 1 else 0
    // For example, action 0 stores status 1 and action 2 stores status 0. A serialization failure
    // is swallowed and nothing is written.
    val dataS = runCatching { GsonUtils.instance.toJsonString(oldData) }.getOrNull()
    dataS?.also {
        DeviceCacheHelper.putString(deviceId, channelId, false, DeviceCacheBusinessType.DEFROST_STATUS.name, it)
    }
}

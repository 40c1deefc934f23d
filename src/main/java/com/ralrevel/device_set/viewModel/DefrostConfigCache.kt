/*
 * Reports success to the caller, then rewrites the cached defrost query data so its auto-operation
 * section matches the configuration just sent. The cached JSON string is read, decoded, patched
 * and written back under the same device, channel and business key.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.DefrostQueryResp
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.bean.DefrostAutoOperationBean
import com.galtedex.core.utils.GsonUtils

internal fun defrostConfigCache(
    callback: ((Boolean) -> Unit)?,
    deviceId: String,
    channelId: String,
    autoOperation: DefrostAutoOperationBean
) {
    callback?.invoke(true)
    // A missing or empty entry, or JSON that fails to parse, leaves oldData null, so nothing is
    // patched.
    val oldData = DeviceCacheHelper.getString(deviceId, channelId, false, DeviceCacheBusinessType.DEFROST_QUERY.name).ifEmpty { null }?.runCatching {
        GsonUtils.instance.fromJsonType<DefrostQueryResp.DataBean?>(this, object : TypeToken<DefrostQueryResp.DataBean>() {}.type)
    }?.getOrNull()
    val newAutoOp = DefrostQueryResp.AutoOperationBean().apply {
        enable = autoOperation.enable
        // A null section list in the request keeps the bean's own default list.
        autoOperation.timeSectionList?.also {
            timeSectionList = it
        }
    }
    oldData?.autoOperation = newAutoOp
    // A serialization failure is swallowed, and then nothing is written.
    val dataS = runCatching { GsonUtils.instance.toJsonString(oldData) }.getOrNull()
    dataS?.also {
        DeviceCacheHelper.putString(deviceId, channelId, false, DeviceCacheBusinessType.DEFROST_QUERY.name, it)
    }
}

/*
 * Delivers a fresh defrost status result to the callback, then stores it as JSON in the device
 * cache for the next defrostStatus call to serve.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.DefrostStatusResp
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.galtedex.core.utils.GsonUtils

internal fun defrostStatusSuccess(
    callback: ((Boolean, DefrostStatusResp.DataBean?) -> Unit)?,
    result: DefrostStatusResp.DataBean?,
    deviceId: String,
    channelId: String?
) {
    // Called even when result is null, so callers must handle a null bean arriving with success
    // true.
    callback?.invoke(true, result)
    // Cache the fresh result as JSON; skip caching if serialization fails
    runCatching { GsonUtils.toJson(result) }.getOrNull()?.let {
        DeviceCacheHelper.putString(
            deviceId,
            channelId.toString(),
            false,
            DeviceCacheBusinessType.DEFROST_STATUS.name,
            it
        )
    }
}

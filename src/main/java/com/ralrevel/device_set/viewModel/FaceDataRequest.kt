/*
 * Queries the picture list for one device channel and posts the outcome, success or failure, to
 * the callback through the given scope.
 */
package com.ralrevel.device_set.viewModel

import device.settings.DefrostApi
import com.talberel.autonet.smbdevicesetandroid.bean.PicListResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun DeviceSetViewModel.requestFaceData(
    scope: CoroutineScope,
    deviceId: String,
    channelId: String,
    callback: ((Boolean, List<PicListResp.DataBean.ListBean>?, Int?) -> Unit)?,
) {
    try {
        // This call runs synchronously on the caller's thread, and only exceptions thrown here
        // reach the catch below.
        val result = DefrostApi.queryPicList(deviceId, channelId)
        // The callback is always delivered on the main thread
        scope.launch(Dispatchers.Main) {
            faceDataSuccess(callback, result)
        }
    } catch (exception: Exception) {
        scope.launch(Dispatchers.Main) {
            faceDataFailure(callback, exception, this@requestFaceData)
        }
    }
}

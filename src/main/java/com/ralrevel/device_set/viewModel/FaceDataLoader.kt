/*
 * Fetches face data in the calling coroutine, then posts the outcome on the main dispatcher: the
 * list and maxFeatureNum on success, or false with nulls on any exception.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.PicListResp
import com.talberel.base.business.BusinessException
import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.loadFaceData(
    deviceId: String,
    channelId: String,
    callback: ((Boolean, List<PicListResp.DataBean.ListBean>?, Int?) -> Unit)?,
    model: DeviceSetViewModel
) {
    try {
        // This call runs on the caller's dispatcher, so any exception it throws is caught below.
        val data = DeviceSetSmbApiAdapter.faceData(deviceId, channelId)
        launch(Dispatchers.Main) {
            callback?.invoke(true, data.list, data.maxFeatureNum)
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            callback?.invoke(false, null, null)
            // Only a BusinessException reaches the view model's onBusinessError; other exceptions
            // just produce the false callback.
            if (e is BusinessException) {
                model.onBusinessError(e)
            }
        }
    }
}

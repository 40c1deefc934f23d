/*
 * Uploads a picture in a coroutine launched in the receiver scope and delivers the outcome to the
 * callback on the main thread, as true with the returned url or false with null.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.base.business.BusinessException
import device.settings.DefrostApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Uploads the face picture and reports the result on the main thread.
internal fun CoroutineScope.upLoadFaceTask(
    pic: String,
    callback: ((Boolean, String?) -> Unit)?,
    viewModel: DeviceSetViewModel,
) {
    launch {
        try {
            val result = DefrostApi.uploadPic(pic)
            launch(Dispatchers.Main) {
                callback?.invoke(true, result.url)
            }
        } catch (err: Exception) {
            launch(Dispatchers.Main) {
                callback?.invoke(false, null)
                // Only a BusinessException also reaches the view model, while other exceptions
                // just produce the false callback.
                if (err is BusinessException) {
                    viewModel.onError(err)
                }
            }
        }
    }
}

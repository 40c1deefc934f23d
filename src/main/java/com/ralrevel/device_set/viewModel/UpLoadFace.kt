/*
 * Uploads a base64 face image and reports the outcome on Dispatchers.Main.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 执行 upLoadFace 查询
 */
internal fun CoroutineScope.upLoadFace(
    fileBase64: String,
    completion: ((isSuccess:Boolean,  filePath: String?) -> Unit)?,
    viewModel: DeviceSetViewModel
)
{
    try
    {
        // uploadPic runs on the calling thread before any launch, and only the completion moves to
        // the main thread. Throwables that are not Exceptions are not caught here.
        val  result = DeviceSetSmbApiAdapter.uploadPic(fileBase64)
        launch(Dispatchers.Main) {
            upLoadFaceSuccess(completion, result)
        }
    }
    catch (e : Exception)
    {
        launch(Dispatchers.Main) {
            upLoadFaceFailure(completion, e, viewModel)
        }
    }
}

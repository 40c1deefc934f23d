/*
 * Runs on the IO dispatcher and sends a network access priority request for the given bean to the
 * logged-in device. It passes the JSON "result" flag, or false on any failure, to the optional
 * callback on the main thread. Unlike the cellular save, it never changes the loading indicator.
 */
package com.mm.android.deviceaddphone.viewmodel

import com.company.NetSDK.INetSDK
import com.mm.android.deviceaddbase.bean.ARCNetAccessPriorityBean
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.StringUtility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

private suspend fun CoroutineScope.saveNetAccessPriorityInner(
    model: ARCCellularViewModel,
    arcNetAccessPriorityBean: ARCNetAccessPriorityBean,
    callback: ((Boolean) -> Unit)?
) = withContext(Dispatchers.IO) {
    // The request is built by the view model from the bean.
    val inputMsg = model.getSetNetAccessPriorityRequest(arcNetAccessPriorityBean)

    val outputMsg = ByteArray(20 * 1024)
    val loginHandle = model.loginDevice().handle
    // A zero handle skips the transfer and is treated as a failure.
    val result = if (loginHandle != 0L) INetSDK.TransmitInfoForWeb(loginHandle, inputMsg, outputMsg, 10000) else false

    if (result) {
        val content = StringUtility.byteArray2String(outputMsg)
        LogUtil.d("blue", "saveNetAccessPriority content = $content")
        try {
            val jsonObject = JSONObject(content)
            launch(Dispatchers.Main) {
                // A null callback silently drops the outcome. A reply without a boolean "result"
                // counts as false.
                callback?.invoke(jsonObject.optBoolean("result", false))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Unparseable reply content is reported as false.
            launch(Dispatchers.Main) { callback?.invoke(false) }
        }
    } else {
        LogUtil.e("blue", "saveNetAccessPriority error = ${INetSDK.GetLastError()}")
        launch(Dispatchers.Main) { callback?.invoke(false) }
    }
}

/*
 * Sends a net-access-priority request built from the bean to the logged-in device on the IO
 * dispatcher, then reports success to an optional callback on the main thread. Success is the
 * reply JSON's result flag, and a zero handle, a failed transmit or an unparsable reply report
 * false.
 */
package com.mm.android.deviceaddphone.viewmodel

import com.company.NetSDK.INetSDK
import com.mm.android.deviceaddbase.bean.ARCNetAccessPriorityBean
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.StringUtility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

private suspend fun saveNetAccessPriorityInBackground(
    model: ARCCellularViewModel,
    arcNetAccessPriorityBean: ARCNetAccessPriorityBean,
    callback: ((Boolean) -> Unit)?
) {
    // withContext waits for the coroutines launched inside it, so this function returns only after
    // the main-thread callback has run.
    withContext(Dispatchers.IO) {
        val request = getSetNetAccessPriorityRequest(model, arcNetAccessPriorityBean)
        val response = ByteArray(20 * 1024)
        // A zero handle means the device is not logged in, so nothing is sent
        val handle = model.getDevice().handle
        if (handle != 0L && INetSDK.TransmitInfoForWeb(
                handle,
                request,
                response,
                10000
            )
        ) {
            val content = StringUtility.byteArray2String(response)
            LogUtil.d("blue", "saveNetAccessPriority content = $content")
            try {
                val responseJsonObject = JSONObject(content)
                launch(Dispatchers.Main) {
                    // A missing or non-boolean result key yields false, and unlike the cellular
                    // save, no loading flag is cleared here.
                    callback?.invoke(responseJsonObject.optBoolean("result", false))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) { callback?.invoke(false) }
            }
        } else {
            LogUtil.e("blue", "saveNetAccessPriority error = ${INetSDK.GetLastError()}")
            launch(Dispatchers.Main) { callback?.invoke(false) }
        }
    }
}

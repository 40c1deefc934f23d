/*
 * Sends a set-cellular request built from the SIM config to the logged-in device through the
 * NetSDK web-transmit call, then reports success to an optional callback on the main thread.
 * Success is the reply JSON's result flag, and a zero handle, a failed transmit or an unparsable
 * reply all report false. The loading indicator is switched off after every outcome.
 */
package com.mm.android.deviceaddphone.viewmodel

import com.company.NetSDK.INetSDK
import com.mm.android.deviceaddbase.bean.ARCSIMConfigBean
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.StringUtility
import com.ralrevel.add_device.utils.DeviceLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The SDK call runs on the caller's dispatcher, and the callbacks launch as children of the
 * receiver scope, so cancelling that scope can drop them.
 */
private suspend fun CoroutineScope.saveCellularConfigInScope(
    model: ARCCellularViewModel,
    isSupportModifyCellularByRPC: Boolean,
    simConfigBean: ARCSIMConfigBean,
    callback: ((Boolean) -> Unit)?
) {
    val request = getSetCellularConfigRequest(model, isSupportModifyCellularByRPC, simConfigBean)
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
        DeviceLog.logInfo("blue", "saveCellularConfig content = $content")
        try {
            val responseJsonObject = JSONObject(content)
            launch(Dispatchers.Main) {
                // A missing or non-boolean result key yields false.
                callback?.invoke(responseJsonObject.optBoolean("result", false))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            launch(Dispatchers.Main) {
                callback?.invoke(false)
            }
        }
    } else {
        LogUtil.e("blue", "saveCellularConfig error = ${INetSDK.GetLastError()}")
        launch(Dispatchers.Main) {
            callback?.invoke(false)
        }
    }
    model.showLoading.postValue(false)
}

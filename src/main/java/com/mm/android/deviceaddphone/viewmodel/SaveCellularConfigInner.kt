/*
 * Builds a cellular configuration request from the SIM bean and sends it to the logged-in device
 * through the SDK's web transmit call. It then passes the device's JSON "result" flag, or false on
 * any failure, to the callback on the main thread. The loading indicator is cleared afterwards.
 */
package com.mm.android.deviceaddphone.viewmodel

import com.company.NetSDK.INetSDK
import com.mm.android.deviceaddbase.bean.ARCSIMConfigBean
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.StringUtility
import com.ralrevel.add_device.utils.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

private suspend fun CoroutineScope.saveCellularConfigInner(
    model: ARCCellularViewModel,
    isSupportModifyCellularByRPC: Boolean,
    simConfigBean: ARCSIMConfigBean,
    callback: (Boolean) -> Unit
) {
    val input = ARCCellularViewModel.buildCellularConfig(model, isSupportModifyCellularByRPC, simConfigBean)
    // Fixed 20 KB reply buffer, read back as a string once the transfer succeeds.
    val output = ByteArray(20 * 1024)
    val loginHandle = model.loginDevice().handle

    // A zero login handle means no session, so the transfer is skipped and counted as a failure.
    val result = if (loginHandle != 0L) INetSDK.TransmitInfoForWeb(loginHandle, input, output, 10000) else false

    if (result) {
        val content = StringUtility.byteArray2String(output)
        AppLogger.logInfo("blue", "saveCellularConfig content = $content")
        try {
            val jsonObject = JSONObject(content)
            launch(Dispatchers.Main) {
                // A reply whose JSON has no boolean "result" key reports false.
                callback(jsonObject.optBoolean("result", false))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            launch(Dispatchers.Main) {
                callback(false)
            }
        }
    } else {
        // GetLastError gives the SDK's code for why the transfer failed.
        LogUtil.e("blue", "saveCellularConfig error = ${INetSDK.GetLastError()}")
        launch(Dispatchers.Main) {
            callback(false)
        }
    }
    // Runs on every path. postValue lets this be called off the main thread.
    model.showLoading.postValue(false)
}

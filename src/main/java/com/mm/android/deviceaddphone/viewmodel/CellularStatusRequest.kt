/*
 * Asks the device for its cellular status through the SDK web-transmit call, then reports how many
 * SIM types it supports and whether each of the first two SIM slots is occupied. The request and
 * parsing run on the IO dispatcher, and each result is posted back through a coroutine launched on
 * Main. showLoading is raised before the IO work starts and cleared at the end of the IO block.
 */
package com.mm.android.deviceaddphone.viewmodel

import androidx.lifecycle.viewModelScope
import com.company.NetSDK.INetSDK
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.StringUtility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

fun ARCCellularViewModel.getCellularStatus(
    callback: (cellularCount: Int, firstSimIsExist: Boolean, secondSimIsExist: Boolean) -> Unit,
    errorCallback: (errorCode: Int) -> Unit
) {
    //请求设备连接状态
    viewModelScope.launch {
        // This is posted before switching to IO, so the loading state is already set while the
        // request is in flight.
        showLoading.postValue(true)
        withContext(Dispatchers.IO) {
            getCellularStatusRequest().also {
                // The response is read into a fixed buffer of 20480 bytes.
                ByteArray(1024 * 20).let { outBuffer ->
                    val handle = try {
                        loginDevice().handle
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0L
                    }
                    // The zero check short-circuits, so TransmitInfoForWeb is not called without a
                    // handle, and both kinds of failure go to errorCallback with
                    // INetSDK.GetLastError().
                    if (handle != 0L && INetSDK.TransmitInfoForWeb(handle, it, outBuffer, 10000)) {
                        val content = StringUtility.byteArray2String(outBuffer).also {
                            LogUtil.d("blue", "getCellularStatus content = $it")
                        }
                        try {
                            val responseJsonObject = JSONObject(content)
                            // A missing level of params.Status.Caps gives 0. If Caps is present
                            // but has no SupSIMType, getInt throws, and the catch reports (0,
                            // false, false).
                            val cellularCount =
                                responseJsonObject.optJSONObject("params")
                                    ?.optJSONObject("Status")
                                    ?.optJSONObject("Caps")?.getInt("SupSIMType") ?: 0
                            val simInfo = responseJsonObject.optJSONObject("params")
                                ?.optJSONObject("Status")?.optJSONObject("Net")
                                ?.optJSONArray("SimInfo") ?: JSONArray()

                            // A missing SIM entry object raises an exception and takes the failure path
                            val firstSimIsExist = simInfo.length() > 0 &&
                                !simInfo.optJSONObject(0).optString("PositionStatus")
                                    .equals("Unexist", ignoreCase = true)
                            // A slot counts as present unless its PositionStatus equals Unexist in
                            // any letter case. For example, a one-entry SimInfo marked present
                            // gives (true, false), because the length check stops at index 1.
                            val secondSimIsExist = simInfo.length() > 1 &&
                                !simInfo.optJSONObject(1).optString("PositionStatus")
                                    .equals("Unexist", ignoreCase = true)
                            launch(Dispatchers.Main) {
                                callback(cellularCount, firstSimIsExist, secondSimIsExist)
                            }
                        } catch (e: Exception) {
                            // A response that cannot be parsed is reported as zero SIM types and
                            // no SIMs, not through errorCallback.
                            e.printStackTrace()
                            launch(Dispatchers.Main) {
                                callback(0, false, false)
                            }
                        }

                    } else {
                        INetSDK.GetLastError().also { errorCode ->
                            LogUtil.e("blue", "getCellularStatus error = $errorCode")
                            launch(Dispatchers.Main) {
                                errorCallback(errorCode)
                            }
                        }
                    }
                }
            }
            showLoading.postValue(false)
        }
    }
}

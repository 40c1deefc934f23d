/*
 * Reads a device's cellular settings for two SIMs and hands them back through a callback on the
 * main dispatcher. The request from the view model is sent over the logged-in handle with
 * INetSDK.TransmitInfoForWeb, and the reply text is parsed from JSON under params.table. Whether
 * the device supports RPC decides which keys hold the two SIM sections. The matching numbered
 * helper is launched for success, for a parse failure and for a failed transmit, and the loading
 * flag is cleared afterwards.
 */
package com.mm.android.deviceaddphone.viewmodel

import com.company.NetSDK.INetSDK
import com.mm.android.care.common.login.LoginHandle
import com.mm.android.deviceaddbase.bean.ARCSIMBean
import com.mm.android.deviceaddbase.bean.ARCSIMConfigBean
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.StringUtility
import com.ralrevel.add_device.utils.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Extension on CoroutineScope so it can launch the callback onto Dispatchers.Main; the callback
 * gets (config, supportRPC) on success or (null, null) on failure.
 */
internal inline fun CoroutineScope.ARCCellularConfigLambda(
    viewModel: ARCCellularViewModel,
    noinline callback: Function2<ARCSIMConfigBean?, Boolean?, Unit>?
) {
    val request = viewModel.getCellularConfigRequest()
    val response: ByteArray = ByteArray(20480)
    val loginBean: LoginHandle = viewModel.loginDevice()
    val supportRPC = viewModel.isSupportModifyCellularByRPC(loginBean.handle)
    // The check short-circuits, so a zero handle never reaches TransmitInfoForWeb and goes
    // straight to the error branch.
    if (loginBean.handle != 0L && INetSDK.TransmitInfoForWeb(loginBean.handle, request, response, 10000)) {
        val content = StringUtility.byteArray2String(response)
        AppLogger.logInfo("blue", "getCellularConfig isSupportModifyCellularByRPC=${supportRPC}")
        try {
            // Invalid JSON throws here and lands in the catch, which reports (null, null).
            val responseJson = JSONObject(content)
            val params = responseJson.optJSONObject("params")
            val table = params?.optJSONObject("table")
            // Both beans start as defaults, so a missing params, table or SIM section still yields
            // a bean rather than null.
            var sim1Bean = ARCSIMBean()
            var sim2Bean = ARCSIMBean()
            // With RPC support the second SIM sits inside "3G"; otherwise each SIM has its own table
            if (supportRPC) {
                table?.optJSONObject("3G")?.let {
                    sim1Bean = ARCSIMBean().apply {
                        // optBoolean gives false and optString gives an empty string when a key is
                        // absent, so missing fields never throw.
                        this.enable = it.optBoolean("Enable")
                        this.apn = it.optString("APN")
                        this.authMode = it.optString("AuthMode")
                        this.userName = it.optString("UserName")
                        this.password = it.optString("Password")
                        this.dailNumber = it.optString("DailNumber")
                        this.roamingEnable = it.optBoolean("RoamingEnable", false)
                        this.pin = it.optString("PIN")
                    }
                    // If "3G" has no nested "SIM2" object, sim2Bean keeps its default.
                    it.optJSONObject("SIM2")?.let { sim2 ->
                        sim2Bean = ARCSIMBean().apply {
                            this.enable = sim2.optBoolean("Enable")
                            this.apn = sim2.optString("APN")
                            this.authMode = sim2.optString("AuthMode")
                            this.userName = sim2.optString("UserName")
                            this.password = sim2.optString("Password")
                            this.dailNumber = sim2.optString("DailNumber")
                            this.roamingEnable = sim2.optBoolean("RoamingEnable", false)
                            this.pin = sim2.optString("PIN")
                        }
                    }
                }
            } else {
                // "3G1" and "3G2" are read separately, so either can be missing without affecting
                // the other.
                table?.optJSONObject("3G1")?.let {
                    sim1Bean = ARCSIMBean().apply {
                        this.enable = it.optBoolean("Enable")
                        this.apn = it.optString("APN")
                        this.authMode = it.optString("AuthMode")
                        this.userName = it.optString("UserName")
                        this.password = it.optString("Password")
                        this.dailNumber = it.optString("DailNumber")
                        this.roamingEnable = it.optBoolean("RoamingEnable", false)
                        this.pin = it.optString("PIN")
                    }
                }
                table?.optJSONObject("3G2")?.let {
                    sim2Bean = ARCSIMBean().apply {
                        this.enable = it.optBoolean("Enable")
                        this.apn = it.optString("APN")
                        this.authMode = it.optString("AuthMode")
                        this.userName = it.optString("UserName")
                        this.password = it.optString("Password")
                        this.dailNumber = it.optString("DailNumber")
                        this.roamingEnable = it.optBoolean("RoamingEnable", false)
                        this.pin = it.optString("PIN")
                    }
                }
            }
            // The raw reply text is stored alongside the parsed beans.
            val simConfigBean = ARCSIMConfigBean(content, sim1Bean, sim2Bean)
            // launch only schedules the block, so this function goes on to clear loading without
            // waiting for the callback.
            launch(Dispatchers.Main) {
                ARCCellularConfigLambda4(callback, simConfigBean, supportRPC)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            launch(Dispatchers.Main) {
                ARCCellularConfigLambda5(callback)
            }
        }
    } else {
        // Logs the SDK's last error even when the handle was zero and no transmit was tried.
        LogUtil.e("blue", "getCellularConfig error = " + INetSDK.GetLastError())
        launch(Dispatchers.Main) {
            ARCCellularConfigLambda6(callback)
        }
    }
    // Reached after each branch above; postValue lets this update be made from a background
    // thread.
    viewModel.showLoading.postValue(false)
}

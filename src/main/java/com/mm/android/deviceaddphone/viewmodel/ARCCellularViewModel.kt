/*
 * Builds JSON remote-call bodies as UTF-8 bytes and sends them through INetSDK.TransmitInfoForWeb
 * to a device reached by loginDevice(), to read and change its cellular (SIM) settings and its
 * Wi-Fi/4G priority. Each request builder returns null if building throws, and the public methods
 * pair one builder with one transmit. The set requests start from a reply the device sent earlier,
 * which the bean carries in jsonContent, change only the needed keys and send the whole table
 * back. The coroutine methods set showLoading to true, do the blocking transmit on Dispatchers.IO,
 * set showLoading to false and then call their callback on Dispatchers.Main.
 */
package com.mm.android.deviceaddphone.viewmodel

import androidx.lifecycle.viewModelScope
import com.company.NetSDK.INetSDK
import com.mm.android.deviceaddbase.bean.ARCNetAccessPriorityBean
import com.mm.android.deviceaddbase.bean.ARCSIMConfigBean
import com.mm.android.mobilecommon.utils.LogUtil
import com.ralrevel.add_device.sdk.nearby.lan.NetDeviceSearcher
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every transmit here uses a fresh 20480-byte reply buffer and a timeout argument of 10000, and
 * treats a zero login handle as a failure without calling the SDK.
 */
class ARCCellularViewModel : BaseSoftAPViewModel() {

    /**
     * 获取蜂窝卡配置指令
     */
    internal fun getCellularConfigRequest(): ByteArray? {
        // The result stays null when a JSON put or the encoding throws, so callers must handle a
        // null body.
        var data: ByteArray? = null
        val dataJson = JSONObject()
        try {
            dataJson.put("method", "configManager.getConfig")
            val paramsJson = JSONObject().apply {
                put("name", "Wireless")
            }
            dataJson.put("params", paramsJson)
            LogUtil.d("blue", "getCellularConfigRequest = $dataJson")
            val dateJsonStr = dataJson.toString()
            data = dateJsonStr.toByteArray(charset(Charsets.UTF_8.name()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * 获取蜂窝卡状态信息指令
     */
    internal fun getCellularStatusRequest(): ByteArray? {
        var data: ByteArray? = null
        val dataJson = JSONObject()
        try {
            // Uses the same method as the caps query but asks only for the "Net" status, whose
            // params.Status.Net.3G object getCellularStatus reads.
            dataJson.put("method", "UnifiedInfoCollect.getDevStatus")
            val paramsJson = JSONObject()
            val infoJson = JSONObject().apply {
                put("Type", "Net")
            }
            paramsJson.put("Info", infoJson)
            dataJson.put("params", paramsJson)
            LogUtil.d("blue", "getCellularStatusRequest = $dataJson")
            val dateJsonStr = dataJson.toString()
            data = dateJsonStr.toByteArray(charset(Charsets.UTF_8.name()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * 查询设备能力集（是否支持通过RPC修改蜂窝配置）指令
     */
    private fun getCellularCapsRequest(): ByteArray? {
        var data: ByteArray? = null
        val dataJson = JSONObject()
        try {
            dataJson.put("method", "UnifiedInfoCollect.getDevStatus")
            val paramsJson = JSONObject()
            val infoJson = JSONObject().apply {
                put("Type", "Caps")
                // The filter array is built from a list, so the body holds
                // "TypeFilter":["Caps","Net"].
                put("TypeFilter", JSONArray(mutableListOf("Caps", "Net")))
            }
            paramsJson.put("Info", infoJson)
            dataJson.put("params", paramsJson)
            val dateJsonStr = dataJson.toString()
            data = dateJsonStr.toByteArray(charset(Charsets.UTF_8.name()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * 获取wifi与4G网络优先级指令
     */
    internal fun getNetAccessPriorityRequest(): ByteArray? {
        var data: ByteArray? = null
        val dataJson = JSONObject()
        try {
            dataJson.put("method", "configManager.getConfig")
            val paramsJson = JSONObject().apply {
                put("name", "NetAccessPriority")
            }
            dataJson.put("params", paramsJson)
            LogUtil.d("blue", "getNetAccessPriorityRequest = $dataJson")
            val dateJsonStr = dataJson.toString()
            data = dateJsonStr.toByteArray(charset(Charsets.UTF_8.name()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * 设置蜂窝配置指令
     *
     * @param isSupportModifyCellularByRPC 是否支持修改蜂窝配置
     * @param simConfigBean 蜂窝配置数据
     */
    private fun getSetCellularConfigRequest(isSupportModifyCellularByRPC: Boolean, simConfigBean: ARCSIMConfigBean?): ByteArray? {
        var data: ByteArray? = null
        val dataJson = JSONObject()
        try {
            dataJson.put("method", "configManager.setConfig")
            val paramsJson = JSONObject().apply {
                put("name", "Wireless")
            }
            var tableJson = JSONObject()
            if (simConfigBean != null) {
                // jsonContent must hold a full earlier getConfig reply; its params.table is
                // reused, so all keys not set below go back to the device unchanged. If it does
                // not parse as a JSON object, the exception is caught and the method returns null.
                val dataJsonObject = JSONObject(simConfigBean.jsonContent ?: "").optJSONObject("params")
                tableJson = dataJsonObject?.optJSONObject("table") ?: JSONObject()
                // In org.json, put with a null value removes the key, so a SIM field that is null
                // in the bean is dropped from the table rather than kept.
                val cellularJson = tableJson.optJSONObject("3G")?.apply {
                    // 设置4G卡一配置
                    put("Activate", true)
                    if (isSupportModifyCellularByRPC) {
                        put("APN", simConfigBean.sim1?.apn)
                        put("AuthMode", simConfigBean.sim1?.authMode)
                        put("UserName", simConfigBean.sim1?.userName)
                        put("Password", simConfigBean.sim1?.password)
                        put("DailNumber", simConfigBean.sim1?.dailNumber)
                        put("RoamingEnable", simConfigBean.sim1?.roamingEnable)
                        put("PIN", simConfigBean.sim1?.pin)
                        // 设置4G卡二配置
                        optJSONObject("SIM2")?.apply {
                            put("APN", simConfigBean.sim2?.apn)
                            put("AuthMode", simConfigBean.sim2?.authMode)
                            put("UserName", simConfigBean.sim2?.userName)
                            put("Password", simConfigBean.sim2?.password)
                            put("DailNumber", simConfigBean.sim2?.dailNumber)
                            put("RoamingEnable", simConfigBean.sim2?.roamingEnable)
                            put("PIN", simConfigBean.sim2?.pin)
                        }
                    }
                }
                // When the earlier table had no 3G object, cellularJson is null and this put
                // leaves no 3G key.
                tableJson.put("3G", cellularJson)
                if (!isSupportModifyCellularByRPC) {
                    val sim1Json = tableJson.optJSONObject("3G1")?.apply {
                        put("APN", simConfigBean.sim1?.apn)
                        put("AuthMode", simConfigBean.sim1?.authMode)
                        put("UserName", simConfigBean.sim1?.userName)
                        put("Password", simConfigBean.sim1?.password)
                        put("DailNumber", simConfigBean.sim1?.dailNumber)
                        put("RoamingEnable", simConfigBean.sim1?.roamingEnable)
                        put("PIN", simConfigBean.sim1?.pin)
                    }
                    val sim2Json = tableJson.optJSONObject("3G2")?.apply {
                        put("APN", simConfigBean.sim2?.apn)
                        put("AuthMode", simConfigBean.sim2?.authMode)
                        put("UserName", simConfigBean.sim2?.userName)
                        put("Password", simConfigBean.sim2?.password)
                        put("DailNumber", simConfigBean.sim2?.dailNumber)
                        put("RoamingEnable", simConfigBean.sim2?.roamingEnable)
                        put("PIN", simConfigBean.sim2?.pin)
                    }
                    // As with 3G, a missing 3G1 or 3G2 object in the earlier reply leaves that key
                    // out of the request.
                    tableJson.put("3G1", sim1Json)
                    tableJson.put("3G2", sim2Json)
                }
            }
            paramsJson.put("table", tableJson)
            dataJson.put("params", paramsJson)
            // Only the method name is logged, so the APN user name, password and PIN in the body
            // are kept out of the log.
            AppLogger.logInfo("blue", "getSetCellularConfigRequest = ${dataJson.optString("method")}")
            val dateJsonStr = dataJson.toString()
            data = dateJsonStr.toByteArray(charset(Charsets.UTF_8.name()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * 设置wifi与4G网络优先级指令
     */
    internal fun getSetNetAccessPriorityRequest(arcNetAccessPriorityBean: ARCNetAccessPriorityBean?): ByteArray? {
        var data: ByteArray? = null
        val dataJson = JSONObject()
        try {
            dataJson.put("method", "configManager.setConfig")
            val paramsJson = JSONObject().apply {
                put("name", "NetAccessPriority")
            }
            var tableJson = JSONObject()
            if (arcNetAccessPriorityBean != null) {
                // Same approach as the cellular set request: the earlier NetAccessPriority reply's
                // params.table is sent back with only Enable changed.
                val dataJsonObject = JSONObject(arcNetAccessPriorityBean.jsonContent ?: "").optJSONObject("params")
                tableJson = dataJsonObject?.optJSONObject("table") ?: JSONObject()
                tableJson.put("Enable", arcNetAccessPriorityBean.enable)
            }
            paramsJson.put("table", tableJson)
            dataJson.put("params", paramsJson)
            LogUtil.d("blue", "getSetNetAccessPriorityRequest = $dataJson")
            val dateJsonStr = dataJson.toString()
            data = dateJsonStr.toByteArray(charset(Charsets.UTF_8.name()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * 获取蜂窝配置
     *
     * @param callback 获取蜂窝配置结果回调
     */
    fun getCellularConfig(callback: ((ARCSIMConfigBean?, Boolean?) -> Unit)?) {
        viewModelScope.launch {
            showLoading.postValue(true)
            // The config query's own body (ARCCellularConfigLambda) parses both SIMs' settings,
            // which the cellular config screen shows; it clears the loading state itself.
            withContext(Dispatchers.IO) {
                // The callback's second argument is a nullable Boolean, unlike the flag that
                // saveCellularConfig takes.
                ARCCellularConfigLambda(this@ARCCellularViewModel, callback)
            }
        }
    }

    /**
     * 获取蜂窝卡状态
     *
     * @param callback 获取蜂窝卡状态结果回调
     * @param errorCallback 获取蜂窝卡状态失败回调
     */
    fun getCellularStatus(callback: (Int, Boolean, Boolean) -> Unit, errorCallback: (Int) -> Unit) {
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                // The reply is written into this buffer; a reply longer than 20480 bytes cannot
                // fit.
                val outBuffer = ByteArray(20480)
                // A throwing login is turned into handle 0, so it ends in errorCallback and not in
                // a crashed coroutine.
                val loginHandle = try {
                    loginDevice().handle
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
                // The error path is taken when the handle is 0 or the transmit returns false; in
                // both cases errorCallback gets INetSDK.GetLastError().
                if (loginHandle != 0L && INetSDK.TransmitInfoForWeb(loginHandle, getCellularStatusRequest(), outBuffer, 10000)) {
                    var cellularJson: JSONObject? = null
                    try {
                        // A reply that does not parse is reported through errorCallback.
                        cellularJson = JSONObject(NetDeviceSearcher.bytesToString(outBuffer)).optJSONObject("params")
                            ?.optJSONObject("Status")?.optJSONObject("Net")?.optJSONObject("3G")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val error = INetSDK.GetLastError()
                        showLoading.postValue(false)
                        withContext(Dispatchers.Main) {
                            errorCallback(error)
                        }
                        // Leaves only the IO block; the success callback below is skipped.
                        return@withContext
                    }
                    // Loading is cleared before the callback runs, so a callback that starts
                    // another request sees a consistent state.
                    showLoading.postValue(false)
                    withContext(Dispatchers.Main) {
                        // Missing keys give defaults rather than errors: a reply without
                        // params.Status.Net.3G calls back with (0, false, false), the same as a
                        // device with no signal and no SIMs.
                        callback(
                            cellularJson?.optInt("SignalStrength") ?: 0,
                            cellularJson?.optBoolean("SIM1Exist") ?: false,
                            cellularJson?.optBoolean("SIM2Exist") ?: false
                        )
                    }
                } else {
                    val error = INetSDK.GetLastError()
                    showLoading.postValue(false)
                    withContext(Dispatchers.Main) {
                        errorCallback(error)
                    }
                }
            }
        }
    }

    /**
     * 判断设备是否支持通过RPC修改蜂窝配置
     *
     * @param loginHandle 当前登录设备句柄
     */
    fun isSupportModifyCellularByRPC(loginHandle: Long): Boolean {
        // Unlike the other public methods, this runs the blocking transmit on the caller's thread
        // and neither launches a coroutine nor touches showLoading.
        val data = getCellularCapsRequest()
        val outBuffer = ByteArray(20480)
        var result = false
        val transMitResult = loginHandle != 0L && INetSDK.TransmitInfoForWeb(loginHandle, data, outBuffer, 10000)
        if (transMitResult) {
            val resultInfo = NetDeviceSearcher.bytesToString(outBuffer)
            try {
                // Each step of the chain yields null when a key is missing, and the elvis turns
                // that into false. optBoolean also gives false when the last key is absent, so
                // only an explicit true makes the result true.
                val dataJsonObj = JSONObject(resultInfo).optJSONObject("params")?.run {
                    optJSONObject("Status")?.optJSONObject("Caps")?.run {
                        optJSONObject("SupMobileFeatures")?.run {
                                optBoolean("SupModifyCellularByRPC")
                        }
                    }
                } ?: false
                result = dataJsonObj
            } catch (e: Exception) {
                // A reply that does not parse is only logged; the result stays false.
                AppLogger.logVerbose(getClassSimpleName(), "isSupportModifyCellularByRPC Exception is:${e.message}")
            }
        } else {
            // A zero handle gets here too, so the logged error may come from an earlier SDK call.
            AppLogger.logVerbose(getClassSimpleName(), " isSupportModifyCellularByRPC failed,error is:${INetSDK.GetLastError()}")
        }
        return result
    }

    /**
     * 保存蜂窝配置
     *
     * @param isSupportModifyCellularByRPC 是否支持配置蜂窝卡信息
     * @param simConfigBean 蜂窝配置数据
     * @param callback 保存蜂窝配置结果回调
     */
    fun saveCellularConfig(isSupportModifyCellularByRPC: Boolean, simConfigBean: ARCSIMConfigBean?, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                val outBuffer = ByteArray(20480)
                // The result reflects only whether the transmit call succeeded; the device's reply
                // in outBuffer is not read.
                val loginHandle = loginDevice().handle
                val result = loginHandle != 0L && INetSDK.TransmitInfoForWeb(
                    loginHandle,
                    getSetCellularConfigRequest(isSupportModifyCellularByRPC, simConfigBean),
                    outBuffer,
                    10000
                )
                // Loading is cleared before the callback for both success and failure.
                showLoading.postValue(false)
                withContext(Dispatchers.Main) {
                    callback(result)
                }
            }
        }
    }
}

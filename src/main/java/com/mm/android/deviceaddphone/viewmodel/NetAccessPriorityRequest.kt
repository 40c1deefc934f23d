/*
 * Reads the device's network access priority table through the SDK web-transmit call. It returns
 * the raw response text and its Enable flag to the caller as an ARCNetAccessPriorityBean. The
 * request and parsing run on the IO dispatcher. The bean, or null on a parse failure, is delivered
 * through a coroutine launched on Main.
 */
package com.mm.android.deviceaddphone.viewmodel

import androidx.lifecycle.viewModelScope
import com.company.NetSDK.INetSDK
import com.mm.android.deviceaddbase.bean.ARCNetAccessPriorityBean
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.StringUtility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

fun ARCCellularViewModel.getNetAccessPriority(callback: ((result: ARCNetAccessPriorityBean?) -> Unit)?) {
    viewModelScope.launch {
        withContext(Dispatchers.IO){
            //请求网络接入优先级
            getNetAccessPriorityRequest().also {
                ByteArray(1024 * 20).let { outBuffer ->
                    val handle = loginDevice().handle
                    // A handle of 0 skips the transmit call and goes to the logging branch.
                    if (handle != 0L && INetSDK.TransmitInfoForWeb(handle, it, outBuffer, 10000)) {
                        val content = StringUtility.byteArray2String(outBuffer).also {
                            LogUtil.d("blue", "getNetAccessPriority content = $it")
                        }
                        try {
                            val responseJsonObject = JSONObject(content)
                            // Enable falls back to false when params, table or the key is absent,
                            // or when the value cannot be read as a boolean.
                            val enable =
                                responseJsonObject.optJSONObject("params")
                                    ?.optJSONObject("table")?.optBoolean("Enable", false)
                                    ?: false

                            ARCNetAccessPriorityBean().also { accessPriorityBean ->
                                accessPriorityBean.jsonContent = content
                                accessPriorityBean.enable = enable

                                launch(Dispatchers.Main) {
                                    callback?.invoke(accessPriorityBean)
                                }

                            }
                        } catch (e: Exception) {
                            // Text that is not valid JSON yields a null bean, which is delivered
                            // on the main dispatcher.
                            e.printStackTrace()
                            launch(Dispatchers.Main) {
                                callback?.invoke(null)
                            }
                        }

                    } else {
                        LogUtil.e("blue", "getNetAccessPriority error = ${INetSDK.GetLastError()}")
                    }
                }
            }
        }
    }

}

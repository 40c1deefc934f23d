/*
 * Switches a device out of access-point mode by sending it a JSON command over a logged-in
 * session, then reports success or failure through a callback on the main thread.
 * buildExitApRequest builds the UTF-8 payload. exitApMode logs in through the base class, sends
 * the payload with a 10-second timeout, parses the reply, and brackets the work with showLoading.
 */
package com.mm.android.deviceaddphone.viewmodel

import androidx.lifecycle.viewModelScope
import com.company.NetSDK.INetSDK
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.care.common.utils.StringUtility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ARCExitApViewModel : BaseSoftAPViewModel() {

    /**
     * Returns null only if building or encoding the JSON throws. The payload asks for channel 0
     * with netInfo.Enable set to false.
     */
    private fun buildExitApRequest(): ByteArray? {
        val request = JSONObject()
        return try {
            // method
            request.put("method", "Easy4Net.setAP")

            // params
            val params = JSONObject()
            params.put("channel", 0)

            // netInfo
            val netInfo = JSONObject()
            netInfo.put("Enable", false)

            params.put("netInfo", netInfo)
            request.put("params", params)

            LogUtil.d("blue", "exitApRequest = $request")
            request.toString().toByteArray(charset("utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun exitApMode(callback: ((success: Boolean) -> Unit)?) {
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                val request = buildExitApRequest()
                // The reply is written into this fixed 20480-byte buffer and later read back as a
                // string.
                val response = ByteArray(20480)
                val loginHandleBean = loginDevice()
                // A zero handle means login failed, so the || skips the transmit and the caller
                // receives false.
                if (loginHandleBean.handle == 0L || !INetSDK.TransmitInfoForWeb(
                        loginHandleBean.handle,
                        request,
                        response,
                        10000
                    )
                ) {
                    val error = INetSDK.GetLastError()
                    LogUtil.e("blue", "exitAp error = $error")
                    // The callback is posted to the main thread because this block runs on
                    // Dispatchers.IO.
                    launch(Dispatchers.Main) { callback?.invoke(false) }
                } else {
                    val responseStr = StringUtility.byteArray2String(response)
                    LogUtil.d("blue", "exitAp content = $responseStr")
                    try {
                        val responseJsonObject = JSONObject(responseStr)
                        // A reply without a boolean "result" field counts as failure.
                        launch(Dispatchers.Main) { callback?.invoke(responseJsonObject.optBoolean("result", false)) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        launch(Dispatchers.Main) { callback?.invoke(false) }
                    }
                }
                // postValue is required here because this code runs on an IO thread, not the main
                // thread.
                showLoading.postValue(false)
            }
        }
    }
}

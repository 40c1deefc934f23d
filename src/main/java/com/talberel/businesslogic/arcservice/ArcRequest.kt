/*
 * Detects the permission-denied return code "DC10020224" in device API responses and broadcasts it
 * on the default EventBus as a DeviceManagerCommonEvent "request_no_right_err", with the device id
 * and an auth type in its Bundle. The companion holds the logic so extension functions can call it
 * without an instance, and the protected members delegate to it. The BaseResponse overload reads
 * the auth type from body.result.data.authType and returns whether the code matched. The
 * TelberenResponse overload reads it from a JSON string stored in body.data.
 */
package com.talberel.businesslogic.arcservice

import android.os.Bundle
import android.text.TextUtils
import com.telberen.ecloud.client.TelberenResponse
import com.lorreno.opensdk.api.client.BaseResponse
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.care.common.exception.BusinessException
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * 所有arc开头的接口基础请求类
 */
abstract class ArcRequest: IArcDeviceService {
    @Throws(BusinessException::class)
    protected fun checkRightErr(deviceId: String, response: BaseResponse?): Boolean {
        return Companion.checkRightErr(deviceId, response)
    }

    @Throws(NumberFormatException::class, BusinessException::class)
    protected fun checkRightErr(deviceId: String, response: TelberenResponse?) {
        Companion.checkRightErr(deviceId, response)
    }

    /**
     * Shared by the subclasses and by the request extension functions.
     */
    companion object {
        @Throws(BusinessException::class)
        fun checkRightErr(deviceId: String, response: BaseResponse?): Boolean {
            // A null response fails the same way as a null reply in _request.
            if (response == null) throw BusinessException(9)
            if (TextUtils.equals("DC10020224", response.apiRetCode)) {
                // Kept when the body has no result, or result has no data.
                var authType = "configure"
                // A JSONException, such as a malformed body or data without authType, skips
                // posting the event but still returns true.
                try {
                    val result = JSONObject(response.body)
                        .let { jsonObject ->
                            if (jsonObject.has("result"))
                                jsonObject.getJSONObject("result")
                            else null
                        }
                    // Example: body {"result":{"data":{"authType":"x"}}} sends "x"; {"result":{}}
                    // sends "configure".
                    if (result != null && result.has("data")) {
                        val dataAuthType = result.getJSONObject("data").getString("authType")
                        authType = dataAuthType
                    }
                    val event = DeviceManagerCommonEvent("request_no_right_err")
                    val bundle = Bundle()
                    bundle.putString("deviceId", deviceId)
                    bundle.putString("data", authType)
                    event.bundle = bundle
                    EventBus.getDefault().post(event)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return true
            }
            return false
        }

        @Throws(NumberFormatException::class, BusinessException::class)
        fun checkRightErr(deviceId: String, response: TelberenResponse?) {
            // Unlike the BaseResponse overload this returns nothing, so callers cannot tell
            // whether the event was posted.
            if (response == null) throw BusinessException(9)
            if (TextUtils.equals("DC10020224", response.apiRetCode)) {
                val event = DeviceManagerCommonEvent("request_no_right_err")
                val bundle = Bundle()
                bundle.putString("deviceId", deviceId)
                var apiRightErrData = response.apiRightErrData
                val body = response.body
                // A plain text test before parsing; when it fails, apiRightErrData is sent
                // unchanged.
                if (body != null && body.contains("authType")) {
                    try {
                        // The data field must itself be a JSON string, e.g.
                        // {"data":"{\"authType\":\"view\"}"} yields "view".
                        val jsonString = JSONObject(body).getString("data")
                        apiRightErrData = JSONObject(jsonString).getString("authType")
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                bundle.putString("data", apiRightErrData)
                event.bundle = bundle
                EventBus.getDefault().post(event)
            }
        }
    }
}

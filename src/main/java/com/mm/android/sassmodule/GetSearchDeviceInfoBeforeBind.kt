/*
 * Describes one gateway POST that looks up a device before it is bound. The request serializes
 * RequestData to JSON as the body, and createResponse supplies the Response that parses the reply.
 * Response.parse reads the status code and descriptions from the top-level object, then hands the
 * nested data object to parseData. parseData maps that object onto ResponseData with Gson.
 */
package com.mm.android.sassmodule

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.TelberenRequest
import com.telberen.client.TelberenResponse
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import com.mm.android.sassmodule.repo.network.PartDIc

import org.json.JSONObject

class GetSearchDeviceInfoBeforeBind : SaasApiRequest() {
    /**
     * build() serializes this whole object, so every RequestData field goes into the body,
     * including the fixed method value.
     */
    var data = RequestData()
    val TAG = javaClass.name

    class RequestData() {
        val method = "unBindDeviceInfo"
        var token = ""
        var deviceId = ""
        var productId = ""
    }

    class Response() : SaasApiResponse() {
        val TAG = "Response"
        var data: ResponseData? = null
        override fun parse() {
            try {
                val obj = JSONObject(body)
                try {
                    // A missing code yields 0.
                    apiRetCode = obj.optInt("code", 0)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                apiRetDesc = obj.optString("desc")
                val errorDesc = obj.optString("errorDesc")
                apiRetExtDesc = errorDesc

                // Holds the same code as text; a missing code gives an empty string.
                strApiRetCode = obj.optString("code")
                if (null == apiRetExtDesc) {
                    apiRetExtDesc = ""
                }

                val dataObj = obj.optJSONObject("data")
                if (dataObj != null) {
                    parseData(dataObj)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        override fun parseData(json: JSONObject) {
            Log.e(TAG, "parseData:strApiRetCode  " + strApiRetCode)

            val gson = Gson()
            try {
                // Keys absent from the JSON keep ResponseData's empty-string defaults; a
                // JsonParseException leaves data unchanged.
                data = gson.fromJson(json.toString(), ResponseData::class.java)
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
        }
    }

    class ResponseData {
        // 设备是否已经在APP中存在
        var deviceExist = ""
        var status = ""
        var type = ""
        var bindStatus = ""
        var privateMediaPort = ""
        var port = ""
        var owner = ""
        var channelNum = ""
        var accessType = ""
        var modelName = ""
        var hwId = ""
        var catalog = ""
        var deviceType = ""
        var deviceModel = ""
        var ability = ""
        var httpPort = ""
        var tlsPrivatePort = ""
        var rtspPort = ""
        var partDic = PartDIc("", "", "")
        var frontUrl = ""
        var backUrl = ""
        var wiredUrl = ""

    }

    override fun createResponse(): TelberenResponse {
        return Response()
    }

    override fun build(): Boolean {
        // The path joins to device/device/searchDeviceInfoBeforeBind, which buildSaasApi prefixes
        // with /gateway/.
        return buildSaasApi("device/" + "device/searchDeviceInfoBeforeBind", Gson().toJson(data), "217731");
    }

    /**
     * Ignores svnRev; only method and data shape the request.
     */
    override fun buildSaasApi(method: String?, data: String?, svnRev: String?): Boolean {
        Log.e(TAG, "buildSaasApi: method  " + method);
        setMethod(TelberenRequest.Method.POST)
        setUri("/gateway/$method")
        setBody(data)
        setContentType("application/json")
        return true
    }
}

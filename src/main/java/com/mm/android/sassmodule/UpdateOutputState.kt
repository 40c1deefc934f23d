/*
 * Describes a gateway request that sends a device output status update. It serializes RequestData
 * as the body through the inherited buildSaasApi, and its Response uses parseData to map the
 * reply's data object onto ResponseData with Gson.
 */
package com.mm.android.sassmodule

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.TelberenResponse
import com.telberen.client.NewSaasApiRequest
import com.telberen.client.SaasApiResponse

import org.json.JSONObject

class UpdateOutputState : NewSaasApiRequest() {
    @JvmField
    var data = RequestData()

    /**
     * Gson's default serialization omits fields left null, so only set values reach the body.
     */
    class RequestData() {
        @JvmField
        var sn: String? = null
        @JvmField
        var outputStatus: Int? = null
        @JvmField
        var operateUserName: String? = null
        @JvmField
        var deviceId: String? = null
    }

    class Response() : SaasApiResponse() {
        @JvmField
        var data: ResponseData? = null

        override fun parseData(json: JSONObject) {
            val gson = Gson()

            try {
                // A missing result key leaves it false; a JsonParseException leaves data null.
                data = gson.fromJson(json.toString(), ResponseData::class.java)
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }

        }

    }

    class ResponseData {
        @JvmField
        var result: Boolean = false
    }

    override fun createResponse(): TelberenResponse {
        return Response()
    }

    override fun build(): Boolean {
        return buildSaasApi(
            "alarmhub/deviceOperate/updateSmartDev",
            Gson().toJson(data),
            "224578"
        )
    }

}

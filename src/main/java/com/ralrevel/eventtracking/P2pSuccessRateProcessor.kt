/*
 * Rewrites P2P logs of info type 1 for upload. It adds a client name, the network type, the SIM
 * operator, the user id and a timestamp, hashes the device id, and drops internal fields. Any
 * other log maps to an empty string.
 */
package com.ralrevel.eventtracking

import com.fendarel.RouterProviders
import org.json.JSONObject

class P2pSuccessRateProcessor : BaseEventProcessor() {
    override fun getProtocolFunction(): String = EventProtocols.P2P_SUCCESS_RATE_FUNCTION

    override fun processLog(log: String): String {
        var result = ""
        val json = JSONObject(log)
        // Logs with no p2pInfoType, or any value other than 1, return "".
        if (json.has("p2pInfoType") && json.optInt("p2pInfoType") == 1) {
            json.put("cName", "DMSS")
            // `context` comes from BaseEventProcessor.
            json.put("cType", getNetworkType(context))
            json.put("cISP", getSimOperatorName2(context))

            if (RouterProviders.getLoginProvider().isLogin() &&
                RouterProviders.getLoginProvider().getUserInfo()?.id != null
            ) {
                json.put("uid", RouterProviders.getLoginProvider().getUserInfo()?.id)
            }
            if (json.has("did")) {
                // The device id is replaced by its 32-character MD5 hex, and a log without "did"
                // gets none.
                json.put("did", json.optString("did").md5())
            }
            json.put("timestamp", System.currentTimeMillis())
            // The type and local port are removed after the check, so neither reaches the uploaded
            // output.
            json.remove("p2pInfoType")
            json.remove("localPort")
            result = json.toString()
        }
        return result
    }
}

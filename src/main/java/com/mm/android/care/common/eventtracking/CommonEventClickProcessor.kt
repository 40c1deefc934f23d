/*
 * Processor for common click events under the tracking-info protocol function. processLog parses
 * each log as a JSON object and fills in the common fields the caller left out: user id, time, app
 * version, client, app name, formatted time and error code. Fields the caller already set are
 * kept.
 */
package com.mm.android.care.common.eventtracking

import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.utils.DeviceUtils
import com.mm.android.care.common.utils.TimeUtils
import org.json.JSONObject

class CommonEventClickProcessor : CareBaseEventProcessor(){
    override fun getProtocolFunction(): String {
        return CareEventTrackType.FUNCTION_EventTrackingInfo
    }

    override fun processLog(log: String): String {
        //公共字段
        val currentTimeMs = System.currentTimeMillis()
        // JSONObject throws JSONException when the log is not a JSON object.
        val jsonObj = JSONObject(log)
        // isNull is true both for an absent key and for a JSON null, so explicit nulls are also
        // replaced.
        if (jsonObj.isNull("uid")) {
            jsonObj.put("uid",ProviderManager.getAccountProvider().getUserId())
        }
        if (jsonObj.isNull("timestamp")) jsonObj.put("timestamp", currentTimeMs)
        if (jsonObj.isNull("cVer")) jsonObj.put(
            "cVer",
            DeviceUtils.getAppVersionName(
                FlutterBoost.getCurrentActivity()
            )
        )
        if (jsonObj.isNull("client")) jsonObj.put("client", "Android")
        if (jsonObj.isNull("cName")) jsonObj.put("cName", "Example App")
        if (jsonObj.isNull("sTime")) {
            jsonObj.put(
                "sTime",
                TimeUtils.long2String(currentTimeMs, "yyyy-MM-dd HH:mm:ss")
            )
        }
        if (jsonObj.isNull("errCode")) jsonObj.put("errCode", 99)
        return jsonObj.toString()
    }


}

/*
 * Forwards a tapped notification to Flutter. The message JSON is unpacked into a params map and
 * stored with the action through ExternalUtil. After the event's delay, it is sent as
 * event_push_message_deal on the main entrance handler.
 */
package com.zalletia.event.ext

import com.zalletia.MainEntrance
import com.mm.android.care.common.eventbus.event.MessageEvent
import com.mm.android.care.common.utils.ExternalUtil
import app.prirodex.FlutterMessenger
import org.json.JSONException
import org.json.JSONObject

fun MessageEvent.onReceive() {
    // Only notification taps are forwarded, and other message events do nothing.
    if (isClickNotification) {
        val message = message
        val msgAction = msgAction
        sendData(message, msgAction, delayMs)
    }
}
fun sendData(message: String, msgAction: String, delayMs: Long) {
    val jsonObject: JSONObject
    val params = HashMap<String, Any?>()
    try {
        // Message text that cannot be parsed ends here, and nothing is stored or sent.
        jsonObject = JSONObject(message)
    } catch (e: JSONException) {
        e.printStackTrace()
        return
    }
    try {
        params["msgType"] = jsonObject.optInt("msgType")
        params["msgTitle"] = jsonObject.optString("msgTitle")
        params["extraStr"] = jsonObject.optString("extraStr")
        // extraStr is parsed as JSON again to get userName. If that fails, the catch skips
        // isNotifyBar and msgContent, yet the partial params are still stored and sent.
        params["userName"] = JSONObject(jsonObject.optString("extraStr")).optString("userName")
        params["isNotifyBar"] = jsonObject.optBoolean("isNotifyBar", false)
        params["msgContent"] = jsonObject.optString("msgContent")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val externalMap = HashMap<String, Any?>()
    externalMap["actionType"] = msgAction
    externalMap["params"] = params
    ExternalUtil.setLoadNotificationMap(externalMap as HashMap<Any, Any>)
    MainEntrance.getInstance().handler.postDelayed({
        FlutterMessenger.getInstance().sendEvent("event_push_message_deal", externalMap)
    }, delayMs)
}

/*
 * Forwards a generic call to Flutter as an event named by event_type_name, sending the whole
 * parameter map, that key included, as the payload.
 */
package com.zalletia.event.ext

import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.FlutterCommonEvent

/**
 * RN通用通信方法
 */
fun onReceive(flutterCommonEvent: FlutterCommonEvent) {
    val data = flutterCommonEvent.param.toMap()
    val eventTypeName = data["event_type_name"] as String
    FlutterBoost.instance().sendEventToFlutter(eventTypeName, data as Map<String, Any>)
}

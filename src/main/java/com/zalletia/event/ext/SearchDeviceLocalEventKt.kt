/*
 * Starts the local device search when eventType is 1 and stops it for any other value. It then
 * answers the event at once with an empty map, without waiting for search results.
 */
package com.zalletia.event.ext

import com.zalletia.event.LocalSearchDeviceManager
import com.mm.android.care.common.flutter_plugin.SearchDeviceLocalEvent

fun onReceive(event: SearchDeviceLocalEvent) {
    val eventType = event.param["eventType"] as Int
    if (eventType == 1) {
        LocalSearchDeviceManager.getInstance().startSearch()
    } else {
        LocalSearchDeviceManager.getInstance().stopSearch()
    }
    event.doOnResult(emptyMap<String, Any?>())
}

/*
 * Starts local device search when eventType is 1, and stops it for any other value. Flutter gets
 * an empty reply at once, without waiting for search results.
 */
package com.zalletia.event.ext

import com.zalletia.event.LocalSearchDeviceManager
import com.mm.android.care.common.flutter_plugin.SearchDeviceLocalEvent

fun SearchDeviceLocalEvent.onReceive() {
    val eventType = param["eventType"] as Int
    if (eventType == 1) {
        LocalSearchDeviceManager.getInstance().startSearch()
    } else {
        LocalSearchDeviceManager.getInstance().stopSearch()
    }
    doOnResult.invoke(mapOf())
}

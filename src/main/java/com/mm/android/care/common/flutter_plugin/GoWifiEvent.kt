/*
 * Wraps a parameter map and result callback in a PluginEvent keyed "go_wifi_event".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class GoWifiEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("go_wifi_event", param, doOnResult)

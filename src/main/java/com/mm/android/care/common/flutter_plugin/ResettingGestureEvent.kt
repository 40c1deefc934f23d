/*
 * Wraps a parameter map and result callback in a PluginEvent keyed "resettingGesture".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class ResettingGestureEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("resettingGesture", param, doOnResult)

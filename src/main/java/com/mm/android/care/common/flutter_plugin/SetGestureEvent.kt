/*
 * Wraps a parameter map and result callback in a PluginEvent keyed "setGesture".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class SetGestureEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("setGesture", param, doOnResult)

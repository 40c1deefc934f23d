/*
 * Wraps a parameter map and result callback in a PluginEvent keyed "setGestureEnable".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class SetGestureEnableEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("setGestureEnable", param, doOnResult)

/*
 * Wraps a parameter map and result callback in a PluginEvent keyed "go_OutputTypeView".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class GoOutputTypeEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("go_OutputTypeView", param, doOnResult)

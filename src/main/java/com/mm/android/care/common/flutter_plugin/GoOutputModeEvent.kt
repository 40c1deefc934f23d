/*
 * Wraps a parameter map and result callback in a PluginEvent keyed "go_OutputMode".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class GoOutputModeEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("go_OutputMode", param, doOnResult)

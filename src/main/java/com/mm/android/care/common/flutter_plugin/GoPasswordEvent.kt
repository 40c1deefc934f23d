/*
 * Wraps a parameter map and result callback in a PluginEvent keyed "go_password".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class GoPasswordEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("go_password", param, doOnResult)

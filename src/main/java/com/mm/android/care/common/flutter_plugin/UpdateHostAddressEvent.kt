/*
 * Wraps a parameter map and result callback in a PluginEvent keyed "updateHostAddress".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class UpdateHostAddressEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("updateHostAddress", param, doOnResult)

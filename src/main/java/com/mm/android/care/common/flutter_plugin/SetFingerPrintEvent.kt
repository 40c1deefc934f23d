/*
 * Wraps a parameter map and result callback in a PluginEvent keyed "setFingerPrint".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class SetFingerPrintEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("setFingerPrint", param, doOnResult)

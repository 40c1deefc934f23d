/*
 * Passes the caller's parameter map and result callback to PluginEvent under
 * "startCertifyPrintGesture".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class StartCertifyPrintGestureEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("startCertifyPrintGesture", param, doOnResult)

/*
 * Passes the caller's parameter map and result callback to PluginEvent under
 * "startCertifyGesture".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class StartCertifyGestureEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("startCertifyGesture", param, doOnResult)

/*
 * Passes the caller's parameter map and result callback to PluginEvent under
 * "startCertifyFingerPrint".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class StartCertifyPrintEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("startCertifyFingerPrint", param, doOnResult)

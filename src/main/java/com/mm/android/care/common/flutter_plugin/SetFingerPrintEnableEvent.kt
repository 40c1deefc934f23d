/*
 * Passes the caller's parameter map and result callback to PluginEvent under
 * "setFingerPrintEnable".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class SetFingerPrintEnableEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("setFingerPrintEnable", param, doOnResult)

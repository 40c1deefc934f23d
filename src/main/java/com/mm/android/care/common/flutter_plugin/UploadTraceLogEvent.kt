/*
 * Wraps a parameter map and result callback as a plugin event tagged "start_upload_traceLogs".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class UploadTraceLogEvent(param: Map<*, *>, doOnResult: (arg: Map<String, Any?>) -> Unit) : PluginEvent("start_upload_traceLogs", param, doOnResult)

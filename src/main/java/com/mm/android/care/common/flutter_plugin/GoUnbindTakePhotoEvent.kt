/*
 * Passes the caller's parameter map and result callback to PluginEvent under "go_UnbindTakePhoto".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class GoUnbindTakePhotoEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("go_UnbindTakePhoto", param, doOnResult)

/*
 * Builds a PluginEvent keyed "getFloatViewPermissionStatus". Its parameters are only passed
 * through to the superclass.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class GetFloatViewPermissionStatusEvent(
    param: Map<*, *>,
    doOnResult: (Map<String, Any>?) -> Unit
) : PluginEvent("getFloatViewPermissionStatus", param, doOnResult) {
}

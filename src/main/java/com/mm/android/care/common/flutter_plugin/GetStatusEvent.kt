/*
 * Builds a PluginEvent keyed "getStatus", passing on the params and result callback.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class GetStatusEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("getStatus", param, doOnResult) {
}

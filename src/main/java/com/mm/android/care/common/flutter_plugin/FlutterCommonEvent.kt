/*
 * Builds a PluginEvent keyed "flutter_common_event", passing on the given parameter map and result
 * callback.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class FlutterCommonEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("flutter_common_event", param, doOnResult) {

}

/*
 * Builds a PluginEvent keyed "clearNativeUserInfo", passing on the given parameter map and result
 * callback unchanged.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class ClearUserInfo(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("clearNativeUserInfo", param, doOnResult) {
}

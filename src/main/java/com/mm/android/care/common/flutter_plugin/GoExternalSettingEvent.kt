/*
 * Builds a PluginEvent keyed "go_ExternalSetting", passing on the given params and result
 * callback.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class GoExternalSettingEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("go_ExternalSetting", param, doOnResult) {
}

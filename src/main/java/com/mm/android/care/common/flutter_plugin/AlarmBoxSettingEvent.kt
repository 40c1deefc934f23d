/*
 * Builds a PluginEvent keyed "go_AlarmBoxSet", passing on the given parameter map and result
 * callback.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class AlarmBoxSettingEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("go_AlarmBoxSet", param, doOnResult) {
}

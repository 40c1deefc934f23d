/*
 * Builds a PluginEvent keyed "float_task_count_update", passing on the given parameter map and
 * result callback.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class FloatTaskCountEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("float_task_count_update", param, doOnResult) {
}

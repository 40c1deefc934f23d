/*
 * Builds a PluginEvent keyed "get_AlarmBoxVersion". Its callback receives a nullable map with
 * string keys.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class ArcUpgradeVersionEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("get_AlarmBoxVersion", param, doOnResult) {
}

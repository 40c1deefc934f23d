/*
 * Passes the fixed key "go_ArcPartSetting" to PluginEvent, along with the params and callback.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class ArcPartSettingEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) : PluginEvent("go_ArcPartSetting",param,doOnResult){
}

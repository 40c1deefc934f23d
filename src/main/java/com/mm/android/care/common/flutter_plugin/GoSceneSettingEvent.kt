/*
 * Wraps a parameter map and result callback in a PluginEvent keyed "go_SceneSetting".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class GoSceneSettingEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("go_SceneSetting", param, doOnResult)

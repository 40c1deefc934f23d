/*
 * Wraps a parameter map and result callback in a PluginEvent keyed "pirOpenTalk".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class SirenAlarmTalkEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("pirOpenTalk", param, doOnResult)

/*
 * Wraps a parameter map and result callback in a PluginEvent keyed "sirenStartTalk".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class SirenStartTalkEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("sirenStartTalk", param, doOnResult)

/*
 * Wraps a parameter map and result callback in a PluginEvent keyed "sirenStopTalk".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class SirenStopTalkEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("sirenStopTalk", param, doOnResult)

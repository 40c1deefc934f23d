/*
 * Builds a PluginEvent keyed "calling_bgAudio_event", passing on the given parameter map and
 * result callback.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class CallingBgAudioEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("calling_bgAudio_event", param, doOnResult) {
}

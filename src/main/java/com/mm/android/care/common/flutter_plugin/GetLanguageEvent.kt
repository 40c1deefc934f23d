/*
 * Builds a PluginEvent keyed "getLanguage", passing on the params and result callback.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class GetLanguageEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("getLanguage", param, doOnResult) {
}

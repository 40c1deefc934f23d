/*
 * Builds a PluginEvent keyed "checkGoogleServiceAvailable". The constructor does nothing beyond
 * passing its params and callback through.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class CheckGoogleServiceAvailableEvent(
    param: Map<*, *>,
    doOnResult: (Map<String, Any>?) -> Unit
) : PluginEvent("checkGoogleServiceAvailable", param, doOnResult){
}

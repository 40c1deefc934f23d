/*
 * Builds a PluginEvent keyed "aes_256_encrypt", passing on the caller's parameter map and result
 * callback unchanged.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class Aes256EncrypEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("aes_256_encrypt", param, doOnResult) {
}

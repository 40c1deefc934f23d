/*
 * Builds a PluginEvent keyed "dcloud_helper_encrypt", passing on the given parameter map and
 * result callback.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class EncryptEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("dcloud_helper_encrypt", param, doOnResult) {

}

/*
 * Builds a PluginEvent keyed "cohub_resetPassword", passing on the given params and result
 * callback.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class GoLocalResetPwd(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("cohub_resetPassword", param, doOnResult) {
}

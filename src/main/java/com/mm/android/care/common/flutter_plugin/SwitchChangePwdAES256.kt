/*
 * Passes the caller's parameter map and result callback to PluginEvent under
 * "switchChangePwdReturnAESPwd".
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class SwitchChangePwdAES256(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("switchChangePwdReturnAESPwd", param, doOnResult)

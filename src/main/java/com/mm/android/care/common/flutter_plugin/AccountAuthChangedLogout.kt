package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

/**
 * flutter向原生发送自动注销的事件,原生处理相关操作
 */
class AccountAuthChangedLogout(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("account_Auth_Changed_Logout", param, doOnResult)

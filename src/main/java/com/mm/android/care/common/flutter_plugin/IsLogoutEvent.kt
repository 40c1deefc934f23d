package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

// 判断是否登出
class IsLogoutEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("isLogout", param, doOnResult)

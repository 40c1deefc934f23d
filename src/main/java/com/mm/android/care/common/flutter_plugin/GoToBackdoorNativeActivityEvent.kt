package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

//生产环境后台修改 环境需要原生页面事件
class GoToBackdoorNativeActivityEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("goToBackdoorNativeActivity", param, doOnResult)

package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

//跳转配置设备首页事件
class GoMelmeRaEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("goMelmeRaEvent", param, doOnResult)

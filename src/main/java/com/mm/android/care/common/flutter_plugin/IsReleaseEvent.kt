package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

//判断是否是正式环境
class IsReleaseEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("isRelease", param, doOnResult)

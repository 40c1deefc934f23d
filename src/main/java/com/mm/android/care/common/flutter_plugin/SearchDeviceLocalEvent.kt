package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

//搜索局域网设备事件
class SearchDeviceLocalEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("searchDeviceEvent", param, doOnResult)

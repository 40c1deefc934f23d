package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

//去化工具配置广域网设备事件
class GotoConfigToolEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("ConfigTool", param, doOnResult)
